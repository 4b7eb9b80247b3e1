package com.welbelia.Module.moduleImpl.model.buzObj;

import com.welbelia.utils.serverrequest.MutiPageRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a list loaded so far. Pages are numbered from 1; a page shorter than the page size
 * (or an empty one) marks the end of the list.
 */
public abstract class MultiPageBuzObjDataSet<T> {
    private final int mPageSize;
    private final List<T> mBuzObjList = new ArrayList<>();
    private int mLastPagination = 0;
    private boolean mIsReachEnd = false;
    private String mStartTag;
    private MutiPageRequester mRequester;

    public MultiPageBuzObjDataSet(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * The requester of page 1; later pages reuse it with another page number and start tag.
     */
    protected abstract MutiPageRequester createFirstPageRequester();

    public MutiPageRequester getRequester8Pagination(int pagination) {
        if (pagination <= 1 || mRequester == null) {
            mRequester = createFirstPageRequester();
        }
        if (pagination > 1) {
            mRequester.setPage(pagination);
            if (mStartTag != null) {
                mRequester.setStartTag(mStartTag);
            }
        }
        return mRequester;
    }

    /**
     * Stores one loaded page. Page 1 replaces everything loaded before.
     */
    public void addPage(int pagination, List<T> pageList) {
        if (pagination <= 1) {
            mBuzObjList.clear();
            mStartTag = null;
            mIsReachEnd = false;
        }
        int size = pageList == null ? 0 : pageList.size();
        for (int i = 0; i < size; i++) {
            T buzObj = pageList.get(i);
            if (buzObj instanceof PageBuzObj) {
                PageBuzObj pageBuzObj = (PageBuzObj) buzObj;
                pageBuzObj.setPagination(pagination);
                pageBuzObj.setRowNumber(mBuzObjList.size());
                if (mStartTag == null && pageBuzObj.getStartTag() != null) {
                    mStartTag = pageBuzObj.getStartTag();
                }
            }
            mBuzObjList.add(buzObj);
        }
        if (size > 0) {
            mLastPagination = pagination;
        }
        if (size == 0 || size < mPageSize) {
            mIsReachEnd = true;
        }
    }

    /**
     * The whole list in one go: it becomes page 1 and the end.
     */
    public void setWholeList(List<T> list) {
        addPage(1, list);
        mIsReachEnd = true;
    }

    public void setReachEnd(boolean reachEnd) {
        mIsReachEnd = reachEnd;
    }

    public boolean isEmpty() {
        return mBuzObjList.isEmpty();
    }

    public boolean isReachEnd() {
        return mIsReachEnd;
    }

    public int getNextPagination() {
        return mLastPagination + 1;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public List<T> getPageBuzObjList() {
        return mBuzObjList;
    }

    public T getPageBuzObj8Position(int position) {
        if (position < 0 || position >= mBuzObjList.size()) {
            return null;
        }
        return mBuzObjList.get(position);
    }

    public int getPageBuzObjListSize() {
        return mBuzObjList.size();
    }
}
