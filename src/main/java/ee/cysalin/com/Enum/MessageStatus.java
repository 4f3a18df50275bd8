/*
 * Source-retained int codes for a chat message's send state. ChatImRoomSocket.setItem marks
 * locally saved history items with 2.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({MessageStatus.SENDFAIL, MessageStatus.SENDING, MessageStatus.SENDSUC})
@Retention(RetentionPolicy.SOURCE)
public @interface MessageStatus {
  int SENDFAIL = 0; //发送失败
  int SENDING = 1;  //发送中
  int SENDSUC = 2;  //发送成功
}
