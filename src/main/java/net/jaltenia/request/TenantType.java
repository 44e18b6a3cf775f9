/*
 * Lists the kinds of signing party and groups them with three checks: only PERSONAL counts as
 * personal, every other constant counts as corporate, and only CORPORATE counts as a platform
 * party.
 */
package net.jaltenia.request;

/**
 * Description: 签署主体类型 <br/>
 * 
 */
public enum TenantType {
    /**
     * 平台主体
     */
    CORPORATE,

    /**
     * 企业厂商主体
     */
    COMPANY,

    /**
     * 个人主体
     */
    PERSONAL,

    /**
     * 企业主体
     */
    INNER_COMPANY;

    /**
     * 判断是否为个人
     * 
     * @return
     */
    public boolean isPersonal() {
        switch (this) {
            case PERSONAL:
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断是否为企业
     * 
     * @return
     */
    public boolean isCorporate() {
        // Because this is the negation of isPersonal, COMPANY and INNER_COMPANY both count as
        // corporate without counting as platform.
        return !isPersonal();
    }

    /**
     * 是否为平台主体
     * 
     * @return
     */
    public boolean isPlatform() {
        switch (this) {
            case CORPORATE:
                return true;
            default:
                return false;
        }
    }
}
