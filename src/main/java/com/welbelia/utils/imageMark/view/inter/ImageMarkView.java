package com.welbelia.utils.imageMark.view.inter;

import com.welbelia.utils.imageMark.model.bean.ImageMarkResultObj;
import com.welbelia.utils.mvp.BaseView;

import rx.Observable;

/**
 * A page that opens the image-marking page for an image and gives the result of marking.
 */
public interface ImageMarkView extends BaseView {

    void startImageMark(String imagePath);

    Observable<ImageMarkResultObj> createImageMarkResultObservable();
}
