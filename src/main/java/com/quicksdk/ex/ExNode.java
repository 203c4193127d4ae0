package com.quicksdk.ex;

/** Where in the SDK's flow an error was caught. */
public enum ExNode {
	INIT, LOGIN, LOGOUT, PAY, EXIT
}
