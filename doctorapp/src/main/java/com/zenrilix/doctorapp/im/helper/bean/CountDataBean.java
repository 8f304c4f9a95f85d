package com.zenrilix.doctorapp.im.helper.bean;

import java.io.Serializable;

/** The counts a message card's payload may carry; no card reads them. */
public class CountDataBean implements Serializable {
}
