/*
 * Actions FacebookManager can hold until a login finishes; ACTION_NONE means nothing is pending.
 */
package app.facebook.support;

enum PendingAction {
    ACTION_NONE, ACTION_LOGIN, ACTION_INVITE, ACTION_INVITEABLE, ACTION_SHARE
}
