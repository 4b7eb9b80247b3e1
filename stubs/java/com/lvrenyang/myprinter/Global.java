// Stand-in for the lvrenyang printer demo's Global: texts shown while connecting.
package com.lvrenyang.myprinter;

public class Global {
    public static String toast_connecting = "Connecting";
}
