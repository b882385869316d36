/*
 * One choice-question option: its display name and whether it is currently selected.
 */
package com.telletra.a_expand.bean;

/**
 * 选择题选项
 */
public class OptionItemBean {
    String optionName;
    boolean selected;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
