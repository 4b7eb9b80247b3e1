/*
 * Adapts a ProductListBean to SimpleProductItemCcv.SimpleOrder by forwarding each call to the
 * wrapped bean, so a merchant order line can be passed where a SimpleOrder is expected. Reads are
 * live: changes to the wrapped bean show up on the next call.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

import com.welbelia.mainland.cic_merchant.function.order_manager.compoundview.SimpleProductItemCcv;

public class OrderProduct4Merchant implements SimpleProductItemCcv.SimpleOrder {
    /**
     * Kept by reference, not copied. A null argument fails only when a getter is first called.
     */
    private final ProductListBean mOrderProduct;

    public OrderProduct4Merchant(ProductListBean orderProduct) {
        mOrderProduct = orderProduct;
    }


    @Override
    public String getProductName() {
        return mOrderProduct.getProductName();
    }

    @Override
    public String getProductAttribute() {
        return mOrderProduct.getProductAttribute();
    }

    @Override
    public String getProductPriceString() {
        return mOrderProduct.getProductPriceString();
    }

    @Override
    public long getProductCount() {
        return mOrderProduct.getProductCount();
    }

    @Override
    public String getProductLogo() {
        return mOrderProduct.getProductLogo();
    }

    @Override
    public String getProductOriginalPriceString() {
        return mOrderProduct.getProductOriginalPriceString();
    }

    @Override
    public int getProductPrivilegeType() {
        // The only method whose name differs from the one it forwards to, getPrivilegeType.
        return mOrderProduct.getPrivilegeType();
    }
}
