package com.bqf.login.di;

/**
 * Stand-in for LoginDataSaver of the separate login module com.bqf.login (not served, not in the tree):
 * the type that the app's LoginDataSaverModule provides its own saver as. Nothing in the app calls a
 * member of it.
 */
public interface LoginDataSaver {
}
