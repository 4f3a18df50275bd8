/*
 * Lint-checked int codes, written in hex as 1 and 2. They tell which shape of invitation data is
 * meant.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

/**
 * 临时工 邀请对话框信息 以及 详情信息
 */
@IntDef({InviteBeanType.INVITE_LIST, InviteBeanType.INVITE_DETAIL})
public @interface InviteBeanType {
  int INVITE_LIST = 0x01;
  int INVITE_DETAIL = 0x02;
}
