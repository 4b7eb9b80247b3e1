package com.welbelia.basic.pub.view.newbase;

/**
 * The base activity as the newer pages import it; it is the app's base activity.
 */
public class AppBaseActivity extends com.welbelia.basic.pub.view.base.AppBaseActivity {
}
