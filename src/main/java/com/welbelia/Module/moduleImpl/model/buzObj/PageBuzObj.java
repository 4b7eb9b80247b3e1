package com.welbelia.Module.moduleImpl.model.buzObj;

/**
 * A business object that arrives in pages: it remembers its page, its row, the server time of the
 * first page (the start tag of the following pages) and its id.
 */
public interface PageBuzObj {
    int getPagination();

    void setPagination(int page);

    int getRowNumber();

    void setRowNumber(int row);

    String getStartTag();

    String getIdStr();
}
