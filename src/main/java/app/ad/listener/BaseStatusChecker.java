package app.ad.listener;

import app.StringDecoder;

public abstract class BaseStatusChecker {
    /** The checker the checks are handed to, when set (FloatWindowManager sets its adapter). */
    public BaseStatusChecker delegate;

    public boolean matchesToken(String token) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token);
    }
    
    public boolean matchesAltToken(String token) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token);
    }
    
    public abstract void execute();
}
