/*
 * A name and value pair of strings, both starting empty.
 */
package com.talralin.ymz.model;

public class Param {
	public String name = "";
	public String value = "";
}
