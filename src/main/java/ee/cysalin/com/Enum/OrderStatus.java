/*
 * Source-retained int codes for order status. Several names share one value: CANCEL and CANCLE are
 * both -1, WAITING and COMPLETE are both 1, and UNBEGIN and FINISH are both 3. A switch can
 * therefore carry only one case label for each of these values. UNDEFINE uses 1000, far outside
 * the rest.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({OrderStatus.CANCLE, OrderStatus.WAITING,
    OrderStatus.UNBEGIN, OrderStatus.AGREE, OrderStatus.AGREE7,OrderStatus.MATCHING, OrderStatus.COMFIRM, OrderStatus.WORKING, OrderStatus.FINISH, OrderStatus.COMPLETE,OrderStatus.UNDEFINE,OrderStatus.UNPAY})
@Retention(RetentionPolicy.SOURCE)
public @interface OrderStatus {
  /**
   * 订单的状态
   */
  int CANCEL = -1;//取消
  int CANCLE = -1;
  int COMFIRM = 0;//创建
  int WAITING = 1;//待确认
  
  int UNBEGIN = 3;//待收工   同 (FINISH)
  int MATCHING = 2;//待接单
  int AGREE = 6;//待面试
  int AGREE7 = 7;//发工资
  int FINISH = 3;//待收工
  int COMPLETE = 1;//已完成
  
  
  int WORKING = 4;//工作中
  int UNPAY = 5;//待付款
  
  
  int UNDEFINE=1000;//没有状态
  
}
