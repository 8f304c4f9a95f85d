/*
 * Declares no fields or methods, so instances carry no data beyond their type.
 */
package com.branerio.sdk.casign.model;

public class JumpSignEvent {
}
