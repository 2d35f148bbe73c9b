package com.crashlytics.android.answers;

/**
 * Stand-in for the Answers analytics service: a named custom event.
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {

    public CustomEvent(String name) {
        super(name);
    }
}
