package com.welbelia.utils.serverrequest;

/**
 * A call for one page of a list: the page number and the start tag (the server time of the first
 * page) that keeps later pages in step.
 */
public abstract class MutiPageRequester implements HttpRequestable {
    protected int page;
    protected String startTag;

    public MutiPageRequester(long page, String startTag) {
        this.page = (int) page;
        this.startTag = startTag;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getStartTag() {
        return startTag;
    }

    public void setStartTag(String startTag) {
        this.startTag = startTag;
    }

    @Override
    public String getTypeTag() {
        return getClass().getSimpleName();
    }
}
