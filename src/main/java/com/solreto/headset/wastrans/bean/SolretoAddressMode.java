/*
 * Wraps one response with an int status, three error/message fields typed as Object, and a
 * DataBean payload. errCode, errMsg and message keep the runtime type of whatever is stored in
 * them, so a reader checks the type before casting. DataBean keeps nearly every value as a String,
 * counts included, so numeric work on it needs parsing first. No class here overrides toString, so
 * printing an instance shows only the class name and hash code.
 */
package com.solreto.headset.wastrans.bean;

public class SolretoAddressMode {


public DataBean data;
/**
 * Declared as Object, so using it as a String or number needs an instanceof check first, or the
 * cast throws ClassCastException.
 */
public Object errCode;
public Object errMsg;
public Object message;
/**
 * A primitive int, so a status that was never set reads as 0 and cannot be told apart from a real
 * 0.
 */
public int status;

public DataBean getData() {
    return data;
}

public Object getErrCode() {
    return errCode;
}

public Object getErrMsg() {
    return errMsg;
}

public Object getMessage() {
    return message;
}

public int getStatus() {
    return status;
}

public void setData(DataBean data) {
    this.data = data;
}

public void setErrCode(Object errCode) {
    this.errCode = errCode;
}

public void setErrMsg(Object errMsg) {
    this.errMsg = errMsg;
}

public void setMessage(Object message) {
    this.message = message;
}

public void setStatus(int status) {
    this.status = status;
}

/**
 * The static nested payload type, filled field by field through the public fields or the setters.
 * Except for status, every field is a String.
 */
public static class DataBean {

    public String appType;
    public String asrType;
    public String asrTypeEn;
    public String asrTypeZh;
    public String checkCode;
    public String createTime;
    public String id;
    public String imei;
    /**
     * The register count fields are all Strings. Compared as text, "10" sorts before "9", so parse
     * them with Integer.parseInt before any comparison; null or non-numeric text throws
     * NumberFormatException.
     */
    public String maxRegisterCount;
    public String password;
    public String passwordIsCheck;
    public String passwordStatus;
    public String radioWaveMethod;
    public String registerAllCount;
    public String registerCount;
    public String registerCountReal;
    /**
     * An int, separate from the outer response status, and it reads 0 when unset. Its String
     * neighbours read null instead.
     */
    public int status;
    /**
     * The accessors for this field are named getTWaveMethod and setTWaveMethod, with a capital T
     * after get/set.
     */
    public String tWaveMethod;

    public String getAppType() {
        return appType;
    }

    public String getAsrType() {
        return asrType;
    }

    public String getAsrTypeEn() {
        return asrTypeEn;
    }

    public String getAsrTypeZh() {
        return asrTypeZh;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getMaxRegisterCount() {
        return maxRegisterCount;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordIsCheck() {
        return passwordIsCheck;
    }

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public String getRadioWaveMethod() {
        return radioWaveMethod;
    }

    public String getRegisterAllCount() {
        return registerAllCount;
    }

    public String getRegisterCount() {
        return registerCount;
    }

    public String getRegisterCountReal() {
        return registerCountReal;
    }

    public int getStatus() {
        return status;
    }

    public String getTWaveMethod() {
        return tWaveMethod;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAsrType(String asrType) {
        this.asrType = asrType;
    }

    public void setAsrTypeEn(String asrTypeEn) {
        this.asrTypeEn = asrTypeEn;
    }

    public void setAsrTypeZh(String asrTypeZh) {
        this.asrTypeZh = asrTypeZh;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMaxRegisterCount(String maxRegisterCount) {
        this.maxRegisterCount = maxRegisterCount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordIsCheck(String passwordIsCheck) {
        this.passwordIsCheck = passwordIsCheck;
    }

    public void setPasswordStatus(String passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public void setRadioWaveMethod(String radioWaveMethod) {
        this.radioWaveMethod = radioWaveMethod;
    }

    public void setRegisterAllCount(String registerAllCount) {
        this.registerAllCount = registerAllCount;
    }

    public void setRegisterCount(String registerCount) {
        this.registerCount = registerCount;
    }

    public void setRegisterCountReal(String registerCountReal) {
        this.registerCountReal = registerCountReal;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTWaveMethod(String tWaveMethod) {
        this.tWaveMethod = tWaveMethod;
    }
}
}
