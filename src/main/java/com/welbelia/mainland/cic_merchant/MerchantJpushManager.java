/*
 * Static entry point that receives a Context and a list of merchant ID strings.
 */
package com.welbelia.mainland.cic_merchant;

import android.content.Context;

import java.util.ArrayList;

public class MerchantJpushManager {
    public static void registerJpushManager(Context context, ArrayList<String> merchantID) {
    }
}
