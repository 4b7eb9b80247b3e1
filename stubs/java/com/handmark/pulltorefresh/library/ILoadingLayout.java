// Working replacement for handmark pull-to-refresh's ILoadingLayout: the texts a pull-to-refresh header/footer shows.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);
}
