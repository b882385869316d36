package com.telletra.main.module;

/**
 * 推送通道
 */
public enum PushTargetEnum {

    //极光
    JPUSH("JPUSH"),
    //小米
    XIAOMI("XIAOMI"),
    //华为
    HUAWEI("HUAWEI"),
    //OPPO
    OPPO("OPPO"),
    //魅族
    MEIZU("MEIZU"),
    //VIVO
    VIVO("VIVO");

    /**
     * Each brand string equals its constant's name, for example JPUSH has "JPUSH". The field is
     * public and can be changed.
     */
    public String brand;

    PushTargetEnum(String brand) {
        this.brand = brand;
    }
}
