package ee.cysalin.com.util;

/**
 * Text-to-speech helper. JPushReceiver only keeps a field of this type; nothing is spoken.
 */
public class TTSUtils {
}
