package x.y.z.i.a;

/**
 * Called once the NTP check ends; the result may come from the local clock if the network time
 * could not be fetched.
 */
public interface NtpResultListener {

    /**
     * 用于接收NTP同步之后的回调，流程为： 1. 把时间传入, 获取NTP时间 <br>
     * 2. 如果当前时间和NTP时间都已经达到传入的时间，则直接回调
     *
     * @param isReach true -- 达到。false -- 未达到
     */
     void onCheckNtpFinish(boolean isReach);
}
