/*
 * Supplies a fixed list of Chinese provincial-level region names, built fresh for each instance.
 */
package com.telletra.CommonLibrary.utils

class ProvinceDataUtils{
    /**
     * The list is mutable and belongs to one instance, so changes made through it do not reach the
     * lists of other instances.
     */
    val provinceList :ArrayList<String> = ArrayList()

    /**
     * Adds 35 entries: provinces and municipalities first, then autonomous regions, then the two
     * special administrative regions, with a catch-all "其它" entry at the last index.
     */
    init {
        provinceList.add("北京市")
        provinceList.add("天津市")
        provinceList.add("河北省")
        provinceList.add("山西省")
        provinceList.add("辽宁省")
        provinceList.add("吉林省")
        provinceList.add("上海市")
        provinceList.add("江苏省")
        provinceList.add("浙江省")
        provinceList.add("安徽省")
        provinceList.add("福建省")
        provinceList.add("江西省")
        provinceList.add("山东省")
        provinceList.add("河南省")
        provinceList.add("湖北省")
        provinceList.add("湖南省")
        provinceList.add("广东省")
        provinceList.add("海南省")
        provinceList.add("重庆市")
        provinceList.add("四川省")
        provinceList.add("贵州省")
        provinceList.add("云南省")
        provinceList.add("陕西省")
        provinceList.add("甘肃省")
        provinceList.add("青海省")
        provinceList.add("台湾省")
        provinceList.add("黑龙江省")
        provinceList.add("西藏自治区")
        provinceList.add("广西壮族自治区")
        provinceList.add("内蒙古自治区")
        provinceList.add("宁夏回族自治区")
        provinceList.add("新疆维吾尔自治区")
        provinceList.add("香港特别行政区")
        provinceList.add("澳门特别行政区")
        provinceList.add("其它")


    }

}
