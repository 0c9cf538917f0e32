/*
 * Plain data holder for one saved action, built in ActionAddToolActivity and read by the adapter,
 * the floating ball and the action runner; only id and actionIcon can change after construction.
 */
package com.alvenor.mlsignintool.Bean.SQL;

/**
 * One saved action. actionType is an ActionEnum name; actionIcon is an ImgUtil.bitmapToString
 * string, empty for the enum's own icon.
 */
public class ActionBean {
    /**
     * Null until the store assigns one; ActionAdapter deletes by it.
     */
    private Long id;
    private String actionType;
    private String actionName;
    private String actionIcon;
    /**
     * Null for actions saved without a detail.
     */
    private DetailBean detailBean;

    public ActionBean(Long id, String actionType, String actionName, String actionIcon, DetailBean detailBean) {
        this.id = id;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionIcon = actionIcon;
        this.detailBean = detailBean;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionIcon() {
        return actionIcon;
    }

    public void setActionIcon(String actionIcon) {
        this.actionIcon = actionIcon;
    }

    public DetailBean getDetailBean() {
        return detailBean;
    }
}
