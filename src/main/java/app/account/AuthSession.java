/*
 * Holds one client session: a client id, display name, access and refresh tokens, an active flag
 * and a creation time from AndroidUtilities.getCurrentTimeUnix. The instance initializer sets
 * empty strings, inactive and the current time before either constructor body runs. The
 * no-argument constructor keeps those values for the setters to fill, and the full constructor
 * overwrites them.
 */
package app.account;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

public class AuthSession {
    private String clientId;
    private String displayName;
    private String accessToken;
    private String refreshToken;
    private boolean active;
    private long createdAt;
    {
        // Runs before each constructor body, so the full constructor also gets these defaults
        // first and then replaces them.
        this.clientId = "";
        this.displayName = "";
        this.accessToken = "";
        this.refreshToken = "";
        this.active = false;
        this.createdAt = AndroidUtilities.Companion.getCurrentTimeUnix();
        // the second timestamp is read but not stored
        AndroidUtilities.Companion.getCurrentTimeUnix();
    }

    public AuthSession() {
    }

    public void ignore(long value) {
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getClientId() {
        return this.clientId;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Replaces the construction-time value that the initializer or the full constructor stored.
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * clientId must not be null, since isEmpty is called on it; passing "" makes getClientId
     * return a newly generated UUID instead of an empty string.
     */
    public AuthSession(String clientId, String displayName, String accessToken, String refreshToken, boolean active) {
        // Read once before any assignment; it replaces the createdAt the initializer already set.
        long now = AndroidUtilities.Companion.getCurrentTimeUnix();
        String resolvedClientId = clientId;
        if (clientId.isEmpty()) {
            resolvedClientId = AndroidUtilities.Companion.GenerateUUID();
        }

        this.clientId = resolvedClientId;
        this.displayName = displayName;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.active = active;
        this.createdAt = now;
    }

}
