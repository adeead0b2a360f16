package app.bridge.core;

import com.sdk.bridge.common.MessageEntity;

/**
 * Lets a caller replace the default message parsing and serialisation.
 */
public interface MessageInterceptor {
    MessageEntity decode(String str);

    String encode(MessageEntity msgEntity);
}
