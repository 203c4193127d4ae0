package com.quicksdk.notifier;

/** Told of the new user when the player switches account; completed like a login. */
public interface SwitchAccountNotifier extends LoginNotifier {
}
