// Stand-in for the Firebase app: getPersistenceKey() is the key its stored data is kept under.
package com.google.firebase;

public final class FirebaseApp {

    public final String name;

    public FirebaseApp(String name) {
        this.name = name;
    }

    public String getPersistenceKey() {
        // Gives the name alone, unlike Firebase, which encodes the name and the application id
        // together.
        return name;
    }
}
