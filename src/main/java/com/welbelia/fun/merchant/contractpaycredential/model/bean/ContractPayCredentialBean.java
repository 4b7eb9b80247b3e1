/*
 * Represents one contract pay credential as a pageable business object. Its data fields have only
 * getters; the only setters are for pagination and row number, which the PageBuzObj interface
 * requires. getStartTag and getIdStr give that interface the server time and the credential id,
 * and getPayCredentialsImageList builds a list from the comma-joined ImageList string.
 */
package com.welbelia.fun.merchant.contractpaycredential.model.bean;

import android.text.TextUtils;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

import java.util.ArrayList;
import java.util.Arrays;

public class ContractPayCredentialBean implements PageBuzObj {

    public static final String ID_LOCAL_ADDITION = "0";

    private String Name;

    private String      AddTime;
    private String      ContractPayCredentialId;
    private String      CurrentServerTime;
    private String      Remark;
    private String      ImageList;
    private int       mPagination;
    private int mRowNumber;
    private  ArrayList<String> PayCredentialsImageList;

    public String getImageList() {
        return ImageList;
    }

    // ImageList is a comma-separated list of image paths
    public ArrayList<String> getPayCredentialsImageList() {
        // The list is rebuilt on every call, so changes made to a returned list are not kept, and
        // a null or empty ImageList gives an empty list. Example: "a.jpg,b.jpg" gives two entries,
        // "a.jpg," gives one because split drops trailing empty strings, but ",a.jpg" gives an
        // empty first entry.
        PayCredentialsImageList=new ArrayList<String>();
        if(!TextUtils.isEmpty(ImageList))
        {
            String[] imagePaths=ImageList.split(",");
            PayCredentialsImageList.addAll(Arrays.asList(imagePaths));
        }
        return PayCredentialsImageList;
    }

    public String getRemark() {
        return Remark;
    }



    public String getAddTime() {
        return AddTime;
    }


    public ContractPayCredentialBean() {
    }

    public ContractPayCredentialBean(String ContractPayCredentialId, String name) {
        this.ContractPayCredentialId = ContractPayCredentialId;
        this.Name = name;
    }

    public static ContractPayCredentialBean newAdditionInstance() {
        return new ContractPayCredentialBean();
    }


    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getContractPayCredentialId() {
        return ContractPayCredentialId;
    }

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int value) {
        mPagination = value;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int value) {
        mRowNumber = value;
    }

    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }


    @Override
    public String getIdStr() {
        return ContractPayCredentialId;
    }
}
