/*
 * Shows one page of a recommended-app screen, laid out by mTempleteId. Template 2 renders a paged
 * board list. Any other template renders a vertical scroll of category sections, each a single hot
 * item or a horizontal grid. Data comes from mFragmentUrl through Volley requests tagged with that
 * URL. This fragment is both the success and the error listener for the first page and for later
 * board pages. A load starts when the fragment is visible or resumed with no categories yet, and
 * again from the RefreshView retry. Show and error events go through LogUtil with category, page
 * and session id appended. Download progress updates the app items held in both mList and
 * mCateList.
 */
package com.ralnevio.recommend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ralnevio.recommend.gsonobjects.RecommendAppItem;
import com.ralnevio.recommend.gsonobjects.RecommendOtherPage;
import com.ralnevio.recommend.gsonobjects.RecommendSubColumn;
import com.ralnevio.recommend.request.MoreAppRequest;
import com.ralnevio.recommend.request.PageRequest;
import com.ralnevio.recommend.request.RecommendOtherPageRequest;
import com.ralnevio.recommend.util.RecommendUtils;
import com.ralnevio.recommend.util.VolleyRequestQueue;
import com.ralnevio.recommend.view.BoardFragmentView;
import com.ralnevio.recommend.view.HorizontalGridView;
import com.ralnevio.recommend.view.RefreshView;
import com.ralnevio.recommend.view.RefreshView.RefreshDataListener;
import com.ralnevio.recommend.view.SingleHotView;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class CustomFragment extends Fragment implements ErrorListener,
		RefreshDataListener,Listener<JSONObject> {
	/**
	 * With mTempleteId and mMenuId, saved in onSaveInstanceState and restored in onCreateView
	 * after the system recreates the fragment.
	 */
	private String mFragmentUrl; 
	private int mTempleteId; 
	/**
	 * Stays null until data arrives, and most load triggers test for that null.
	 */
	private List<RecommendSubColumn> mCateList; 
	private boolean mIsHomePage = false; 

	private ProgressDialog mDialog = null;

	private Context mContext; 
	private ScrollView mScrollView; 
	private LinearLayout mScrollViewChild; 
	private RefreshView mRefreshView; 
	private BoardFragmentView mBoardView = null; 
	private FrameLayout mFrameLayout = null; 
	private SingleHotView mSingleHotView = null; 
    private  List<RecommendAppItem> mList;
    /**
     * The last board page returned by the server. The next board request asks for this value plus
     * one.
     */
    private int mPage = 0;
    /**
     * Set by getFragmentDataReq and cleared by both response callbacks, so a first-page load never
     * overlaps another.
     */
    private boolean mIsLoading = false;  
    
    private int mMenuId = 2;
    private String mSid;
    private LogUtil mLogUtil;

    /**
     * The constructor used when the system recreates the fragment. Its fields are then filled from
     * saved state in onCreateView.
     */
    public CustomFragment() {
		  
	  }
	  
	  public CustomFragment(String fraurl, int temple, int menuid) {
		  this(fraurl,temple,menuid,false,null,0);
	  }
	  
	  public CustomFragment(String fraurl, int temple, int menuid, boolean ishome, List<RecommendSubColumn> catelist, int page) {
		  mFragmentUrl = fraurl;
		  mTempleteId = temple;
		  mCateList = catelist;
		  mIsHomePage = ishome;
		  mMenuId = menuid;
		  mPage = page;
		  // Session id at construction time. Each successful response replaces it with the page's
		  // own sid.
		  mSid = RecommendActivity.getSID();
	  }
	  
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		PBLog.i("onCreate");
		super.onCreate(savedInstanceState);
		// get applicationContext
		mContext = this.getActivity().getApplicationContext();
		// init
		mList = new ArrayList<RecommendAppItem>();
		
		mLogUtil = LogUtil.getInstance(getActivity());
		mLogUtil.setAppInfo(RecommendUtils.getPublisherID(), RecommendUtils.getAppVersion(), 
				RecommendUtils.getPlaceID());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PBLog.e("xdebug","onCreateView : " + mFragmentUrl + ", mTempleteId : " + mTempleteId);
		// Restores only when no URL was passed in, which is the case after a recreation through
		// the no-arg constructor.
		if (mFragmentUrl == null && savedInstanceState != null)
		{
			mFragmentUrl = savedInstanceState.getString("url");
			mTempleteId = savedInstanceState.getInt("templete");
			mMenuId = savedInstanceState.getInt("category");
		}
		
		// Every template other than 2 gets the scroll layout.
		if (mTempleteId != 2)
		{
			addScrollView();
			if (getUserVisibleHint())
			   sendPresentLog(3, RecommendUtils.genRecommendDetailAdInfor(null));
			initFrameView(mScrollView);
			initDynamicView();
			return mFrameLayout;
		}
		else {
			// create board fragment
			mBoardView = new BoardFragmentView(getActivity());
			// Loading more rows on the board fetches the next page.
			mBoardView.getListView().SetOnRefreshListener(() -> getMoreBoardData());
			
			// Seeds the board from the first category. mList is filled only while empty, so
			// recreating the view does not add the apps twice.
			if (mCateList != null && mCateList.size() > 0) {
				if (mList.size() == 0)
				   mList.addAll(mCateList.get(0).getApps());
				mBoardView.init(mList);
				
				if (getUserVisibleHint())
				  sendPresentLog(3, RecommendUtils.genRecommendDetailAdInfor(null));
			}
			
			initFrameView(mBoardView);
			return mFrameLayout;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mDialog = RecommendUtils.closeDialog(mDialog);
		// Cancels this page's pending requests by their URL tag, so no callback arrives after
		// destruction.
		if (mFragmentUrl != null)
		    VolleyRequestQueue.getInstance(getActivity()).cancelAll(mFragmentUrl);
		if (mLogUtil != null) {
			mLogUtil.sendDelayLog();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		PBLog.i("onErrorResponse");
		mDialog = RecommendUtils.closeDialog(mDialog);
		if (getActivity() != null) {
			mIsLoading = false;
			if(mBoardView != null)
				mBoardView.getListView().onRefreshComplete(1);
			if(mRefreshView != null) {
				// On the board, the retry view appears only when nothing is loaded, so a failed
				// later page keeps the rows already shown. Other templates always show it.
				if (mTempleteId == 2)
				{
					if (mBoardView != null) {
					    if (mBoardView.getList() == null || mBoardView.getList().size() == 0)
					        mRefreshView.updateVisibility(true);
					}			    
				}
				else {
					mRefreshView.updateVisibility(true);
				}  
			}
			if (getUserVisibleHint())
		       sendDisplayError(2001, error.getMessage());			
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		PBLog.i("onResponse");
		mDialog = RecommendUtils.closeDialog(mDialog);
		mIsLoading = false;
		if (getActivity() != null) {
		  try {
			  // A false result or a nonzero page error leaves the view unchanged, without an error
			  // log.
			  if (response.getBoolean("result")) {
			     RecommendOtherPage page = new RecommendOtherPage(response);
			     mSid = page.getSid();
			     if (page != null && page.getError() == 0) {
			    	mCateList = page.getCate();
			    	if (mTempleteId != 2)  //fragment->createview->onResponse initDynamicView执行时序
			    	   initDynamicView();
			    	else {
			    		// Later board pages append to the list the board already holds and then
			    		// redraw. mList gets the same apps so that download progress can find
			    		// them.
			    		mPage = page.getPage();
			    		if (mBoardView != null && mCateList.size() > 0) {
			    			if (mBoardView.getList() == null) {
			    				mBoardView.init(mCateList.get(0).getApps());
			    			}
			    			else {
			    				mBoardView.getList().addAll(mCateList.get(0).getApps());
			    				mBoardView.updateView();
			    			}
			    			mList.addAll(mCateList.get(0).getApps());
			    		}
			    	}
			    	if (getUserVisibleHint())
			    	   sendPresentLog(3, RecommendUtils.genRecommendDetailAdInfor(null));
			     }
			  }
		  }
		  catch (Exception e) {
			  PBLog.i("exception");
			  // Unreadable data offers the retry view as a failed request does.
			  if (mRefreshView != null && (mBoardView == null || mBoardView.getList() == null || mBoardView.getList().size() == 0))
				  mRefreshView.updateVisibility(true);
			  if (getUserVisibleHint())
			     sendDisplayError(2002, "data error");
		  }
		  
		  // Runs after both success and failure, so a board page load always ends its loading
		  // indicator.
		  if (mBoardView != null) {
  			mBoardView.getListView().onRefreshComplete(1);
		  }
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
        outState.putString("url", mFragmentUrl);
        outState.putInt("templete", mTempleteId);
        outState.putInt("category", mMenuId);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	  public void onResume() {
		super.onResume();
		if (mCateList == null) {
          // Loads only while no data has arrived, the page is visible and a URL is known.
          if (getUserVisibleHint()) {
        	  if (mFragmentUrl != null) {  
        		mDialog = RecommendUtils.showLoadingDialog(mDialog, getActivity());
              	getFragmentDataReq();
        	  }
          }
		}

        // Redraws the existing items so download status changes made while paused show up.
        if (mBoardView != null) {
        	mBoardView.updateView();
        } else if (mScrollViewChild != null) {
			for (int i = 0; i < mScrollViewChild.getChildCount(); ++i) {
				View view = mScrollViewChild.getChildAt(i);
				if (view instanceof HorizontalGridView) {
					((HorizontalGridView) view).updataView();
				}
			}
		}
	}
	
	@Override  
	public void setUserVisibleHint(boolean isVisibleToUser) {  
	    super.setUserVisibleHint(isVisibleToUser);
	    
	    // Fetches the first time the page becomes visible to the user, for example when swiped
	    // into view, if nothing has loaded yet.
	    if (isVisibleToUser && mCateList == null) {
	    	if (mFragmentUrl != null) {
                mDialog = RecommendUtils.showLoadingDialog(mDialog, getActivity());
              	getFragmentDataReq();
	    	}
	    }
	}  
	
	private void getFragmentDataReq() {
		if (!mIsLoading) {
			mIsLoading = true;
		    // The request is tagged with the URL so onDestroy can cancel it.
		    PageRequest request =new RecommendOtherPageRequest(mContext)
		        .genGetRequest(mFragmentUrl, this, this);          	        
			request.setTag(mFragmentUrl);		
			request.setContext(getActivity());
			VolleyRequestQueue.getInstance(getActivity()).add(request);
		}
	}
	
	final void getMoreBoardData() {     
		// 翻页
		// Asks for the page after the last one returned, e.g. mPage 2 requests 3.
		PageRequest request = new MoreAppRequest(mPage + 1, mContext)
		        .genGetRequest(mFragmentUrl, this, this);
		request.setTag(mFragmentUrl);		
		request.setContext(getActivity());
		VolleyRequestQueue.getInstance(getActivity()).add(request);	
	}
	
	private String getCategoryString() {
		// For example, mMenuId 2 gives "&cateid=2".
		return "&cateid=" + mMenuId;
	}
	private void addScrollView() {
		PBLog.i("addScrollView ");
		mScrollView = new ScrollView(getActivity());
		ViewGroup.LayoutParams scrollParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		mScrollViewChild = new LinearLayout(getActivity());
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mScrollViewChild.setOrientation(LinearLayout.VERTICAL);
		mScrollViewChild.setLayoutParams(linearParams);
		mScrollView.setLayoutParams(scrollParams);
		mScrollView.addView(mScrollViewChild);
	}

	private void initDynamicView() {
		if (mCateList != null) {
			for (int i = 0; i < mCateList.size(); i++) {
				// Categories with no apps are skipped. A category whose num is 1 shows only its
				// first app, in a SingleHotView.
				if (mCateList.get(i).getApps().size() == 0)
					continue;
				else {
					if (mCateList.get(i).getNum() == 1) {
						mSingleHotView = new SingleHotView(getActivity(), mCateList.get(i).getCatename());
						mSingleHotView.addItemView(mCateList.get(i).getApps().get(0));
						mScrollViewChild.addView(mSingleHotView);
					}
					else {
					   HorizontalGridView grid = new HorizontalGridView(getActivity());
					   grid.addTitleView(mCateList.get(i).getCatename());
					   grid.addGridView(mCateList.get(i).getUrl(), mCateList.get(i).getApps());
					   mScrollViewChild.addView(grid);
					}
				}
			}
            // Adds padding after the last section.
            if (mScrollViewChild != null)
                RecommendUtils.addEmptyPaddingView(getActivity(), mScrollViewChild, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	private void initFrameView(View view) {
		// Stacks the content view with a RefreshView over it. A retry from that view calls
		// refreshData here.
		mFrameLayout = new FrameLayout(getActivity());
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mFrameLayout.setLayoutParams(frameParams);
		mFrameLayout.addView(view);

		mRefreshView = new RefreshView(getActivity());
		
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mRefreshView.setLayoutParams(progressParams);
		mRefreshView.setRefreshDataListener(this);
		mFrameLayout.addView(mRefreshView);
	}
	
	/**
	 * Redraws the board and asks each grid section to refresh its item status.
	 */
	public void NotifyDataChange() {
		 if (mBoardView != null)
	         mBoardView.updateView();
		 if (mScrollViewChild != null) {
			 for (int i = 0; i < mScrollViewChild.getChildCount(); i++) {
		         View view = mScrollViewChild.getChildAt(i);
		         if (view instanceof HorizontalGridView) {
			        ((HorizontalGridView) view).NotifyViewStatus();
		         }
		     }
		 }
	}

	@Override
	public void refreshData() {
		// SDK: reload the Fragment data 
	    mDialog = RecommendUtils.showLoadingDialog(mDialog, getActivity());
	    getFragmentDataReq();
	}
	
	public void updataProgressToAppList(String packname, int progress) {
		// Board entries are matched by package name.
		if (mList != null) {
			for (RecommendAppItem item : mList) {
				if (item.getPackname().equals(packname)) {
					// Progress 0 marks the item as downloading; otherwise only the percentage
					// changes. An installed app, else a downloaded file, then sets the status.
					if (progress == 0) {
					   item.setDownloadStatus(RecommendAppItem.STATUS_DOWNLOADING);
					}
				    else {
				       item.setProgress(progress);
				    }
				
					if (RecommendUtils.getStartIntent(getActivity(), packname) != null) {
						item.setDownloadStatus(RecommendAppItem.STATUS_INSTALLED);
					} else if (RecommendUtils.isDownloaded(getActivity(), packname)) {
						item.setDownloadStatus(RecommendAppItem.STATUS_DOWNLOADED);
					}
				}
			}
		}
		
		if (mCateList != null) {
			// mList holds references taken from a category list, so an item can be updated by both
			// loops. The second pass writes the same values.
			for (RecommendSubColumn item : mCateList) {
				List<RecommendAppItem> apps = item.getApps();
				if (apps != null) {
					for (RecommendAppItem app : apps) {
				       if (app.getPackname().equals(packname)) {
					      if (progress == 0) {
					         app.setDownloadStatus(RecommendAppItem.STATUS_DOWNLOADING);
					      }
				          else {
				             app.setProgress(progress);
				          }
				
					      if (RecommendUtils.getStartIntent(getActivity(), packname) != null) {
						     app.setDownloadStatus(RecommendAppItem.STATUS_INSTALLED);
					      } else if (RecommendUtils.isDownloaded(getActivity(), packname)) {
						     app.setDownloadStatus(RecommendAppItem.STATUS_DOWNLOADED);
					      }
				       }
					}
				}
			}
		}
	}
	
	public List<RecommendAppItem> getList() {    
		return mList;
	}
	
	public int getTempleteID() {
		return mTempleteId;
	}	
	
	// 上报展示
	private void sendPresentLog(int sendfrom, String adinfo) {
		if (mLogUtil != null) {
		    // For example, with mMenuId 2 and mPage 0, the ad info gets
		    // "&cateid=2&sf=7&page=0&sid=" plus the current session id.
		    mLogUtil.sendShowLog(sendfrom, adinfo + getCategoryString() + "&sf=7" + "&page=" + mPage + "&sid=" + mSid, "");
		}
	}	

	private void sendDisplayError(int errorcode, String errormsg) {
		if (mLogUtil != null) {
			// Error logs carry the detail ad info with the category appended, but not the page or
			// session id.
			mLogUtil.sendErrorLog(errorcode, errormsg, 
				RecommendUtils.genRecommendDetailAdInfor(null) + getCategoryString());
		}
	}
}
