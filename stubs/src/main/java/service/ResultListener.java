// Stand-in for the sign-in library's connection callback.
package service;

import connection.ConnectionStatus;

public interface ResultListener {
    void onResult(ConnectionStatus status);
}
