/*
 * Drives a paged list of merchant detail images. Each load asks the view for a logged-in user,
 * puts that user on the shared argument object and subscribes to the data model's list observable
 * for one page. It then reports loading, success, empty or failure states back to the view. The
 * success callback ignores the delivered list; the view reads the data back through the size, list
 * and position accessors, which query the model's page cache. Only one request runs at a time:
 * every loading entry point returns early while mSubscription is still active, and detachView
 * cancels it.
 */
package com.welbelia.fun.merchant.merchantdetialimage.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageDataModel;
import com.welbelia.fun.merchant.merchantdetialimage.model.MerchantDetialImageServerInterface;
import com.welbelia.fun.merchant.merchantdetialimage.model.bean.MerchantDetialImageBean;
import com.welbelia.fun.merchant.merchantdetialimage.view.inter.MerchantDetialImageMultiListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MerchantDetialImageMultiListPresenter
        extends BasePresenter<MerchantDetialImageMultiListView> {

	//    全局变量
	private String mMerchantDetialImageStatusId;
	/**
	 * Built once from the status id in the constructor and reused for every page; only its user is
	 * replaced, on each request inside the flatMap.
	 */
	private final MerchantDetialImageServerInterface.GetMerchantDetialImageMultiListArg mArg;

    public MerchantDetialImageServerInterface.GetMerchantDetialImageMultiListArg getArg() {
        return mArg;
    }

    //    model
	private MerchantDetialImageDataModel mMerchantDetialImageDataModel;

	//    rx
	private Subscription mSubscription;

	public MerchantDetialImageMultiListPresenter(String merchantDetialImageStatusId) {
		this.mMerchantDetialImageStatusId = merchantDetialImageStatusId;
		this.mMerchantDetialImageDataModel =
		        new MerchantDetialImageDataModel();
		this.mArg = new MerchantDetialImageServerInterface.GetMerchantDetialImageMultiListArg(mMerchantDetialImageStatusId);
	}

		/**
		 * Does nothing while a request is running or when the cache already holds items, so it
		 * only triggers a full reload when nothing has been loaded yet.
		 */
		public void checkRefresh() {
			if (mSubscription != null && !mSubscription.isUnsubscribed()) {
				return;
			}
			if (getMerchantDetialImageDataModel().getMerchantDetialImageMultiPageCache()
			        .isEmpty()) {
				reLoadFirstPage();
			}
		}

	/**
	 * The in-flight check comes before the cache is destroyed, so a running request never has its
	 * cache cleared under it; the reload then always starts from page 1.
	 */
	public void reLoadFirstPage() {
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			return;
		}
		getMerchantDetialImageDataModel().destroyBuzObjMultiCache();
		loadFirstPage();
	}

	private MerchantDetialImageDataModel getMerchantDetialImageDataModel() {
		return mMerchantDetialImageDataModel;
	}

	private void loadFirstPage() {
		int page = 1;
		getMerchantDetialImageList8Page(page);
	}

	/**
	 * Stops once the cache reports the end of the data; otherwise requests whatever page number
	 * the cache says comes next.
	 */
	public void loadNextPage() {
		MerchantDetialImageDataModel.MerchantDetialImageMultiPageBuzObjCache cache =
		        getMerchantDetialImageDataModel().getMerchantDetialImageMultiPageCache();
		if (cache.isReachEnd()) {
			return;
		}

		int nextPagination = cache.getNextPagination();
		getMerchantDetialImageList8Page(nextPagination);
	}

	/**
	 * Page numbers start at 1, as loadFirstPage shows. Without an attached view, or while another
	 * request is running, the call is dropped and no loading UI is shown.
	 */
	public void getMerchantDetialImageList8Page(final int page) {
		if (!isViewAttached()) {
			return;
		}
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			return;
		}

		// Checked before the request starts, so the first loading flag tells the view whether
		// anything is already on screen.
		boolean isCurPageEmpty = getMerchantDetialImageDataModel()
		        .getMerchantDetialImageMultiPageCache().isEmpty();
            getView().showLoadingMerchantDetialImageListUi(isCurPageEmpty,
		            true, false);

		// Nothing is requested until the login observable emits a user; the flatMap then switches
		// to the model request for this page.
		mSubscription = getView().showUserLoginUiAction()
		        .flatMap(new Func1<UserInterface, Observable<List<MerchantDetialImageBean>>>() {
			        @Override
			        public Observable<List<MerchantDetialImageBean>> call(UserInterface user) {
				        mArg.setUser(user);

				        return getMerchantDetialImageDataModel()
				                .getBuzObjMultiListObservable(page, mArg)
				                .Observable();
			        }
		        })
		        .subscribe(new Action1<List<MerchantDetialImageBean>>() {
			        @Override
			        public void call(List<MerchantDetialImageBean> msgBeanList) {
				        // The response can arrive after the view has detached, so every callback
				        // checks for the view before touching it.
				        if (!isViewAttached()) {
					        return;
				        }

                        getView().showLoadingMerchantDetialImageListUi(false,
				                false, false);

                        getView().showMerchantDetialImageListUi();
			        }
		        }, new Action1<Throwable>() {
			        @Override
			        public void call(Throwable throwable) {
				        if (!isViewAttached()) {
					        return;
				        }

				        // Exceptions that the common utility handles end with the generic failure
				        // UI and no further checks.
				        boolean isCommon = ModelSourceExceptionUtils.dealCommonException(throwable,
				                getView());
				        if (isCommon) {
                            getView().showLoadingMerchantDetialImageListUi(false,
					                false, false);

                            getView().showFailMerchantDetialImageListUi();

					        return;
				        }

				        final MerchantDetialImageDataModel.MerchantDetialImageMultiPageBuzObjCache cache =
				                getMerchantDetialImageDataModel().getMerchantDetialImageMultiPageCache();

				        // Treated as "no more data": loading stops with the third flag set, and
				        // the empty UI appears only when the cache holds nothing, so pages that
				        // are already loaded stay visible.
				        if (throwable instanceof NoSuchElementException) {
                            getView().showLoadingMerchantDetialImageListUi(false,
					                false, true);
					        boolean isCurPageEmpty = cache.isEmpty();
					        if (isCurPageEmpty) {
                                getView().showEmptyMerchantDetialImageListUi();
					        }
					        return;
				        }

//				        错误码例外情况
				        if (throwable instanceof ErrorCodeException) {
					        RequestStatus requestStatus = ((
							        ErrorCodeException) throwable).getRequestStatus();

					        // Codes handled by the utility end processing here.
					        boolean isNeedViewBad = CommonBadAuthorityErrorCodeViewUtils
							        .dealErrorCodeNeedView(getView(), requestStatus);
					        // True means the utility has already shown an authority-related view
					        // for this code, so the presenter adds nothing.
					        if (isNeedViewBad) {
						        return;
					        }

					        int stateCode = requestStatus.getStateCode();
					        String stateMsg = requestStatus.getStateMsg();
					        switch (stateCode) {
						        // Handled exactly like the NoSuchElementException case above.
						        case 2003: { //  没有更多数据了

                                    getView().showLoadingMerchantDetialImageListUi(false,
							                false, true);
							        boolean isCurPageEmpty = cache.isEmpty();
							        if (isCurPageEmpty) {
                                        getView().showEmptyMerchantDetialImageListUi();
							        }

							        return;
						        }
						        // Any other server code shows the failure UI plus the server's own
						        // message.
						        default: {

                                    getView().showLoadingMerchantDetialImageListUi(false,
							                false, false);

                                    getView().showFailMerchantDetialImageListUi();
							        showInfo(stateMsg);

							        return;
						        }
					        }
				        }

                        // Fallback for every other throwable: failure UI, a generic toast, and the
                        // stack trace.
                        getView().showLoadingMerchantDetialImageListUi(false,
				                false, false);

                        getView().showFailMerchantDetialImageListUi();
				        showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
				        throwable.printStackTrace();
			        }
		        });
	}

	@Override
	public void detachView(boolean retainInstance) {
		super.detachView(retainInstance);

		// Cancelling here stops callbacks reaching a detached view and clears the in-flight guard
		// for the next attach.
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
	}

	public List<MerchantDetialImageBean> getMerchantDetialImageBeanList() {
		return getMerchantDetialImageDataModel().getMerchantDetialImageMultiPageCache()
		        .getPageBuzObjList();
	}

	public MerchantDetialImageBean getMerchantDetialImageBean8Position(final int position) {
		return getMerchantDetialImageDataModel()
		        .getMerchantDetialImageMultiPageCache().getPageBuzObj8Position(position);
	}

	/**
	 * 选中一个MerchantDetialImage 的回调
	 */
	public void selectMerchantDetialImage(final int position) {
        final MerchantDetialImageBean merchantDetialImageBean = getMerchantDetialImageBean8Position(position);
		// No view callback is made when the cache returns no bean for the position.
		if (merchantDetialImageBean == null) {
			return;
		}

        getView().showSelectedMerchantDetialImageUiAction(merchantDetialImageBean);
	}

	public int getMerchantDetialImageListSize() {
		return getMerchantDetialImageDataModel()
		        .getMerchantDetialImageMultiPageCache().getPageBuzObjListSize();
	}

	/**
	 * Drops the cached pages without reloading and without checking for a running request, unlike
	 * reLoadFirstPage.
	 */
	public void clearCache(){
		getMerchantDetialImageDataModel().destroyBuzObjMultiCache();
	}
}
