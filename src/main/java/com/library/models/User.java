/*
 * Holds one user's account and sign-in details as a plain data object extending BusinessObject.
 * Values are stored and returned exactly as given, with no validation, conversion or derived
 * state, so callers own each field's meaning and format. Dates, times and flags such as expiry,
 * registration and password-changed are kept as strings. Login time is a nullable Long and the
 * sign-in provider a ClientType constant.
 */
package com.library.models;

import com.library.basemodels.BusinessObject;
import com.library.manager.SSOManager.ClientType;

/**
 * User itself does not override equals, hashCode or toString, so those come from BusinessObject or
 * Object.
 */
public class User extends BusinessObject
{
    /**
     * A fixed version id keeps serialized instances readable after compatible field changes;
     * changing it makes older serialized users unreadable.
     */
    private static final long serialVersionUID=1L;
    
    private String usr_id_vc;
    private String emailId;
    private String imgUrl;
    private String fbKey;
    private String fbOAuthId;
    private String firstName;
    private String lastName;
    /**
     * Independent of usr_id_vc: setting one never changes the other, so code reading an identifier
     * must use the field its source filled.
     */
    private String userId;
    /**
     * Separate from emailId; neither setter copies into the other, so the two can hold different
     * addresses.
     */
    private String primaryEmailId;
    private String password;
    private String expiryTime;
    private String error;
    private String createdDt;
    private String ticketId;
    private String enct;
    private String gassoid;
    private String dateRegistered;
    private String checkInterval;
    private String userType;
    /**
     * Boxed so that "not set" is null; unboxing a null into a long throws NullPointerException.
     */
    private Long loginTime;
    private String city;
    /**
     * A free-form string kept apart from clientType; setting either one leaves the other
     * unchanged, so they can disagree.
     */
    private String lastLoginType;
    private String gender;
    private String address;
    private String siteReg;
    private String passwordChanged;
    private String code;
    private String dob;
    /**
     * Null until set, otherwise one of FB, GOOGLE_PLUS, TWITTER or INDIATIMES.
     */
    private ClientType clientType;
    private String indiaTimesPassword;

    /**
     * Kept separately from password; each has its own setter and neither falls back to the other.
     */
    public String getIndiaTimesPassword() {
		return indiaTimesPassword;
	}

	public void setIndiaTimesPassword(String indiaTimesPassword) {
		this.indiaTimesPassword = indiaTimesPassword;
	}

    public ClientType getClientType() {
		return clientType;
	}

	/**
	 * Accepts null, which clears the stored client type.
	 */
	public void setClientType(ClientType clientType) {
		this.clientType = clientType;
	}

	public String getFbOAuthId() {
		return fbOAuthId;
	}

	public void setFbOAuthId(String fbOAuthId) {
		this.fbOAuthId = fbOAuthId;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSiteReg() {
		return siteReg;
	}

	public void setSiteReg(String siteReg) {
		this.siteReg = siteReg;
	}

	public String getPasswordChanged() {
		return passwordChanged;
	}

	public void setPasswordChanged(String passwordChanged) {
		this.passwordChanged = passwordChanged;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUserType()
    {
        return userType;
    }

    public void setUserType(String userType)
    {
        this.userType=userType;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city=city;
    }

    /**
     * Returned as the raw string; any comparison with the current time needs the caller to parse
     * it first.
     */
    public String getExpiryTime()
    {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime)
    {
        this.expiryTime=expiryTime;
    }

    public String getLastLoginType()
    {
        return lastLoginType;
    }

    public void setLastLoginType(String lastLoginType)
    {
        this.lastLoginType=lastLoginType;
    }

    public String getDateRegistered()
    {
        return dateRegistered;
    }

    public void setDateRegistered(String dateRegistered)
    {
        this.dateRegistered=dateRegistered;
    }

    public String getEmailId()
    {
        return emailId;
    }

    public void setEmailId(String emailId)
    {
        this.emailId=emailId;
    }

    public String getTicketId()
    {
        return ticketId;
    }

    public void setTicketId(String ticketId)
    {
        this.ticketId=ticketId;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address=address;
    }

    public String getDob()
    {
        return dob;
    }

    public void setDob(String dob)
    {
        this.dob=dob;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId=userId;
    }

    public String getFbKey()
    {
        return fbKey;
    }

    public void setFbKey(String fbKey)
    {
        this.fbKey=fbKey;
    }

    public String getGender()
    {
        return gender;
    }

    public void setGender(String gender)
    {
        this.gender=gender;
    }

    public String getCheckInterval()
    {
        return checkInterval;
    }

    public void setCheckInterval(String checkInterval)
    {
        this.checkInterval=checkInterval;
    }

    public String getPrimaryEmailId()
    {
        return primaryEmailId;
    }

    public void setPrimaryEmailId(String primaryEmailId)
    {
        this.primaryEmailId=primaryEmailId;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName=firstName;
    }

    public String getCreatedDt()
    {
        return createdDt;
    }

    public void setCreatedDt(String createdDt)
    {
        this.createdDt=createdDt;
    }

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error=error;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password=password;
    }

    public String getGassoid()
    {
        return gassoid;
    }

    public void setGassoid(String gassoid)
    {
        this.gassoid=gassoid;
    }

    public String getEnct()
    {
        return enct;
    }

    public void setEnct(String enct)
    {
        this.enct=enct;
    }

    /**
     * May return null when no login time was set, so check before unboxing or doing arithmetic.
     */
    public Long getLoginTime()
    {
        return loginTime;
    }

    public void setLoginTime(Long loginTime)
    {
        this.loginTime=loginTime;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public String getUsr_id_vc()
    {
        return usr_id_vc;
    }

}
