// Stand-in for the sign-in library's connection-failed callback.
package service;

import connection.ConnectionStatus;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionStatus status);
}
