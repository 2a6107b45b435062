// Stand-in for a Firebase Provider: get() supplies a value.
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
