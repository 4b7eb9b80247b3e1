/*
 * Describes a product category by id and three-language names, with getClassName choosing the
 * traditional name when it is present.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.bean;

import java.io.Serializable;

public class ProductClassBean implements Serializable {

    long ProductClassId;
    String ClassName;
    String ClassNameTra;//繁体分类名称
    String ClassNameEng;//英文分类名称

    /**
     * The fourth argument is stored as ClassNameEng; nothing here validates any of the names, so
     * nulls are kept as given.
     */
    public ProductClassBean(long productClassId, String className,String ClassNameTra,String ClsassNameEng) {
        ProductClassId = productClassId;
        ClassName = className;
        this.ClassNameTra = ClassNameTra;
        this.ClassNameEng = ClsassNameEng;
    }

    public String getClassName() {
        // An empty ClassNameTra is treated like null, so a category with only ClassName set still
        // shows that name; getClassNameTra below returns the raw value.
        if(ClassNameTra == null || "".equals(ClassNameTra)){
            return ClassName;
        }else {
            return ClassNameTra;
        }
    }

    public long getProductClassId() {
        return ProductClassId;
    }

    public void setProductClassId(long productClassId) {
        ProductClassId = productClassId;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getClassNameTra() {
        return ClassNameTra;
    }

    public void setClassNameTra(String classNameTra) {
        ClassNameTra = classNameTra;
    }

    public String getClassNameEng() {
        return ClassNameEng;
    }

    public void setClassNameEng(String classNameEng) {
        ClassNameEng = classNameEng;
    }
}
