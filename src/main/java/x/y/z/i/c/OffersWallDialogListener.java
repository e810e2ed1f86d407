/*
 * Close listener passed to IOffersManager showOffersWallDialog and showShareWallDialog overloads.
 */
package x.y.z.i.c;

public interface OffersWallDialogListener {
    /**
     * 当积分墙的列表被关闭或者消失时，回调该方法
     */
    void onDialogClose();
}
