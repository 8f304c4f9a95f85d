/*
 * Holds a phone contact: an id, a display name, a sort key with a derived one-character index, a
 * flag and a list of phone entries. Setting the sort key also sets the index, so the index follows
 * the last sort key set unless setSort_key_index is called after it. Display helpers shorten the
 * name and phone text, and several getters turn null into "" through UtilString.nullToEmpty.
 */
package com.talralin.ymz.model;

import android.text.TextUtils;

import com.sytetix.android.fw.general.util.UtilString;

import java.io.Serializable;
import java.util.List;

public class XL_RawContactModel implements Serializable {
    private String id;
    private String display_name;
    private String sort_key;
    private String sort_key_index;
    private String flag = "";
    private List<XL_PhoneContent> phoneContents;

    public String getId() {
        return UtilString.nullToEmpty(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplay_name() {
        return UtilString.nullToEmpty(display_name);
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
    
	/**
	 * Works on the raw field: null or empty gives a single space, a name of up to three characters
	 * comes back whole, and a longer name is cut to three characters plus "...", so "Alexander"
	 * becomes "Ale...". Length counts UTF-16 units.
	 */
	public String getDisplay_NameText() {
		String displayNameFormat = " ";
		if (!TextUtils.isEmpty(display_name)) {
			if (display_name.length() > 0 && display_name.length() <= 3) {
				displayNameFormat = display_name;
			} else {
				displayNameFormat = display_name.substring(0, 3) + "...";
			}
		}
		return displayNameFormat;
	}

    public List<XL_PhoneContent> getPhoneContents() {
        return phoneContents;
    }

    public void setPhoneContents(List<XL_PhoneContent> phoneContents) {
        this.phoneContents = phoneContents;
    }

    /**
     * Unlike getId and getDisplay_name, this returns null when the key was never set.
     */
    public String getSort_key() {
        return sort_key;
    }

    /**
     * Derives the index from the first character: null or empty gives "#", an ASCII letter gives
     * its uppercase form ("zhang" gives "Z"), and anything else, such as "3abc" or a non-Latin
     * first character, gives "#".
     */
    public void setSort_key(String sort_key) {
        this.sort_key = sort_key;
        if (TextUtils.isEmpty(sort_key)) {
            setSort_key_index("#");
        } else {
            int length = sort_key.length();
            if (length >= 1) {
                String index = sort_key.substring(0, 1);
                // The pattern matches only single ASCII letters, so accented letters also end up
                // under "#".
                if (index.matches("[A-Z]|[a-z]")) {
                    setSort_key_index(index.toUpperCase());
                } else{
                    setSort_key_index("#");
                }
            } else {
                setSort_key_index("#");
            }
        }
    }

    public String getSort_key_index() {
        return sort_key_index;
    }

    public void setSort_key_index(String sort_key_index) {
        this.sort_key_index = sort_key_index;
    }


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
	public String toString() {
		return "XL_RawContactModel{" + "id='" + id + "'sort_key='"
				+ sort_key + "'sort_key_index='" + sort_key_index + "'isInvitedFlag='" + flag
				+ "', display_name='" + display_name + '\'' + ", phoneContents=" + phoneContents + '}';
	}

    /**
     * One phone entry; the name, phone and _id getters turn null into "", but getContactId does
     * not.
     */
    public static class XL_PhoneContent implements Serializable {
        private String _id;
        private String contactId;
        private String display_name;
        private String phone;

        public String getContactId() {
            return contactId;
        }

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public String getDisplay_name() {
            return UtilString.nullToEmpty(display_name);
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getPhone() {
            return UtilString.nullToEmpty(phone);
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

		/**
		 * Cuts text like getDisplay_NameText but at 15 characters, and returns "" rather than a
		 * space for null or empty; a 16-digit string becomes its first 15 digits plus "...".
		 */
		public String getDisplayPhoneText() {
			String displayPhoneFormat = "";
			if (!TextUtils.isEmpty(phone)) {
				if (phone.length() > 0 && phone.length() <= 15) {
					displayPhoneFormat = phone;
				} else {
					displayPhoneFormat = phone.substring(0, 15) + "...";
				}
			}
			return displayPhoneFormat;
		}

        public String get_id() {
            return UtilString.nullToEmpty(_id);
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        @Override
        public String toString() {
            return "XL_PhoneContent{" + "_id='" + _id + "'contactId='" + contactId + "', display_name='" + display_name
                    + '\'' + ", phone='" + phone + '\'' + '}';
        }

    }
}
