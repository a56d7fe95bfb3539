/*
 * Holds the code, tenant id and authority id that identify one stored parameter. It has getters
 * only, so its values come from the stored JSON, not from code.
 */
package com.dallerio.basic.bean;

/**
 * One sub-system parameter stored locally (JSON array under "appParameter"); it is found by
 * parameter code, tenant and authority.
 */
public class AppParameters {

    private String paramCode;
    private String tenantId;
    private String authorityId;

    public String getParamCode() {
        return paramCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getAuthorityId() {
        return authorityId;
    }
}
