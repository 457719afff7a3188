/*
 * Declares an empty event class with no fields or behaviour.
 */
package com.android.didida.event;

public class Event_Base {
}
