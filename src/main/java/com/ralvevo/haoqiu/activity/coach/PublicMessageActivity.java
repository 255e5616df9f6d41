/*
 * Screen for writing a public message to the member whose id comes in the launching intent: the
 * user types text, may pick up to eight photos into a grid, and confirms. On confirm, if the
 * application holds no member name, a dialog asks for one and saves it with USER_EDIT_INFO first.
 * COACH_MESSAGE_MAINTAIN then posts the text, and its reply supplies msg_id. afterProcess chains
 * one COACH_MESSAGE_EDIT_ALBUM request per photo, each sent as a compressed Base64 string, and
 * finishes with RESULT_OK after the last. The activity and its adapter share the path list; its
 * last entry is an empty placeholder that shows as the add-photo cell.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.domain.coach.MessageReply;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PublicMessageActivity extends BaseActivity implements View.OnClickListener{
    
    //发送文字信息
    private static final int COACH_MESSAGE_MAINTAIN = 1;
    //发送图片信息
    private static final int COACH_MESSAGE_EDIT_ALBUM = 2;
    
    //请求用户昵称
    private final static int USER_EDIT_INFO=3;
    
    private GridView gv_photo;
    //文字信息发送成功后返回的msg_id，发送图片时使用
    private int msg_id ;
    private PhotoAdapter adapter;
    /**
     * Photo file paths shown in the grid, in order. While fewer than eight photos are held, the
     * last entry is "". The adapter reads this field on every call, so replacing the list is seen
     * at once.
     */
    private List<String> path;
    // 已录入几张照片
    int num_photo = 0;
    private ProgressBar running;
    private Button refresh;
    private LinearLayout ll_photo_description;
    private ImageView iv_add_image;
    
    private EditText et_message;
    private String msg_content;
    /**
     * Never changed in this class, so every text request sends 1.
     */
    private int operation = 1;
    /**
     * Never assigned in this class, so requests send 0.
     */
    private int reply_id;
    private int to_member_id;
    
    private TextView tTitle;
    
    /**
     * Base64 of the one photo being uploaded. It is set just before each COACH_MESSAGE_EDIT_ALBUM
     * run.
     */
    private String image_data;
    
    /**
     * Index of the next photo to upload. It is incremented when each upload starts, so after the
     * last start it equals num_photo.
     */
    private int post = 0;
    
    private HaoQiuApplication app;
    private String member_name;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_public_message);
		app=(HaoQiuApplication)getApplication();
		//标题栏
        tTitle = (TextView)findViewById(R.id.center_text);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        
        tTitle.setText(getResources().getString(R.string.text_public_message));
        
        Button top_btn = (Button) findViewById(R.id.left_btn);
		top_btn.setVisibility(View.VISIBLE);
		top_btn.setOnClickListener(this);
		top_btn.setText(getResources().getString(R.string.text_cancel));
		
		TextView txt_right_btn= (TextView) findViewById(R.id.titlebar_right_btn);
		txt_right_btn.setText(getResources().getString(R.string.text_confirm));
		txt_right_btn.setVisibility(View.VISIBLE);
		txt_right_btn.setOnClickListener(this);
	
		et_message = (EditText) findViewById(R.id.et_message);
		ll_photo_description = (LinearLayout) findViewById(R.id.ll_photo_description);
		iv_add_image = (ImageView) findViewById(R.id.iv_add_image);
		
        ll_photo_description.setVisibility(View.VISIBLE);
        iv_add_image.setOnClickListener(this);
        
        // getExtras() must not be null here. A missing "member_id" key gives 0.
        to_member_id = getIntent().getExtras().getInt("member_id");
       
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		// The adapter constructor also assigns a new list to path, so path is created after it.
		// The single "" entry starts the grid with only the add cell.
		adapter = new PhotoAdapter(this);
		path = new ArrayList<String>();
		path.add("");
		gv_photo.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public Object doDataConnection(int requestCode, Object... params)
			throws Exception {
		Object object = null;
		switch (requestCode) {
            case COACH_MESSAGE_MAINTAIN:
                // msg_id is still 0 for a first send. The reply handled in doProcessData fills it
                // for the later album requests.
                object = CoachService.coachMessageMaintain(UserManager.getSessionId(this),operation,msg_id,to_member_id,reply_id,msg_content);
                break;
                
            case COACH_MESSAGE_EDIT_ALBUM:
                object=CoachService.coachEditAlbum(UserManager.getSessionId(this), msg_id, image_data);
                break;

            case USER_EDIT_INFO:
                // Only the session and the new nickname are sent.
                UserInfoParam param = new UserInfoParam();
                param.setSession_id(UserManager.getSessionId(this));
                param.setMember_name(member_name);
                object=UserService.editUserInfo(param);
                break;
        }
		return object;
	}
	
	@Override
    public void doProcessData(int requestCode, Object... params) {
	    
        super.doProcessData(requestCode, params);
        
        switch (requestCode) {
        
            case COACH_MESSAGE_MAINTAIN:
                // The server result is read from params[1]. A null reply leaves msg_id as it was.
                MessageReply message = (MessageReply) params[1];
                if(message!=null){
                    msg_id = message.getMsg_id();
                }
                break;

            case USER_EDIT_INFO:
                Login login = (Login) params[1];
                if(login!=null){
                    // Caching the name on the application stops onClick from asking for it again.
                    app.setMember_name(login.getMember_name());
                }
                break;
        }
    }
	
	@Override
	public void afterProcess(int requestCode, Object... params) {
	    super.afterProcess(requestCode, params);
	    
	    // After the nickname is saved, the text send continues, so the dialog route ends the same
	    // way as a direct confirm.
	    if(requestCode==USER_EDIT_INFO){
            running.setVisibility(View.VISIBLE);
            this.run(COACH_MESSAGE_MAINTAIN);
        }
	    
	    
	    if(requestCode == COACH_MESSAGE_MAINTAIN){
		    // Drop the placeholder from the count. [a,b,c,""] gives 3; eight photos with no
		    // placeholder gives 8.
		    if(StringUtils.isEmpty(path.get(path.size()-1))){
                num_photo = path.size()-1;
            }else{
                num_photo = path.size();
            }
		    // With no photos, the text send alone completes the screen.
		    if(num_photo==0){
		        setResult(RESULT_OK);
		        finish();
		    }else{
		        //发送图片信息
		        post = 0;
		        image_data=MyBitmapUtils.getCompressedBase64Image(path.get(post));
		        //如果当前没有网络访问，就发送这张图片，并且将表示进行到了第几条数据的变量自增
                if(!mConnectionTask.isConnection()){
                    post++;
                    running.setVisibility(View.VISIBLE);
                    this.run(COACH_MESSAGE_EDIT_ALBUM);
                }
		    }
		    
		    
		}
		if(requestCode == COACH_MESSAGE_EDIT_ALBUM){
		    
		    //如果当前请求成功，说明数据已经被发送出去，去寻找下一条数据，如果没找到，就认为是所有的信息都已发送完毕
            if(num_photo>post){
                image_data=MyBitmapUtils.getCompressedBase64Image(path.get(post));
                post++;
                running.setVisibility(View.VISIBLE);
                this.run(COACH_MESSAGE_EDIT_ALBUM);
            }else{
		        running.setVisibility(View.GONE);
		        setResult(RESULT_OK);
		        finish();
		    }
		}
	}
	@Override
    public void doProcessError(int requestCode, String message) {
        super.doProcessError(requestCode, message);
        // The progress bar hides and the refresh button appears, leaving the screen open with the
        // text and photos still in place.
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        ToastUtil.show(this, message);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.titlebar_right_btn:
			msg_content=et_message.getText().toString();
			// Blank text blocks sending, whatever photos are chosen.
			if(StringUtils.isEmpty(msg_content)){
				ToastUtil.show(this, getResources().getString(R.string.text_public_message_tint));
				return;
			}
			// Without a known nickname, the send waits for the dialog; USER_EDIT_INFO's
			// afterProcess then starts it.
			if(StringUtils.isEmpty(app.getMember_name())){
			    getMemberName();
			}else{
		        running.setVisibility(View.VISIBLE);
                run(COACH_MESSAGE_MAINTAIN);
			}
			break;
		case R.id.iv_add_image:
			// path.size() counts the placeholder, so 9 minus it equals 8 minus the photos held.
			// From [""] this passes 8.
			AlbumActivity1.startAlbumActivity1(this, 9 - path.size(),1);
			break;
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 1 with data are handled. A cancelled pick changes nothing.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {
			try{
				List<String> extra = data.getStringArrayListExtra("path");
				if(extra!=null&&extra.size()>0){
					ll_photo_description.setVisibility(View.GONE);
					gv_photo.setVisibility(View.VISIBLE);
					// The last entry is removed, the picks are appended, and a new placeholder is
					// added only if room is left. For example, [a,""] plus [b,c] gives [a,b,c,""],
					// and 3 held plus 5 picked gives eight entries with no add cell.
					path.remove(path.size() - 1);
					path.addAll(extra);
		            if (path.size() < 8) {
		            	path.add("");
		            }
		            adapter.notifyDataSetChanged();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			}
	}

	class PhotoAdapter extends BaseAdapter implements View.OnClickListener{

			private Activity context;
			public PhotoAdapter(Activity context){
				super();
				this.context=context;
				path = new ArrayList<String>();
			}
			
			@Override
			public int getCount() {
				return path.size();
			}

			@Override
			public Object getItem(int position) {
				return path.get(position);
			}
	
			@Override
			public long getItemId(int position) {
				
				return position;
			}
	
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.public_message_photo_item, null);
					// Each cell is at least a quarter of the screen wide. Its image is 30 pixels
					// smaller on each side.
					int screenWidth = ScreenUtils.getScreenWidth(context);
					int width = screenWidth / 4;
					convertView.setMinimumWidth(width);
					holder.item_grida_image = (ImageView) convertView
							.findViewById(R.id.item_grida_image);
					holder.item_grida_image.setMinimumHeight(width -30 );
					holder.item_grida_image.setMinimumWidth(width - 30);
					holder.item_grida_bt = (ImageView) convertView.findViewById(R.id.item_grida_bt);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Listeners and position tags are set again on every bind because cells are
				// recycled for other positions.
				holder.item_grida_bt.setOnClickListener(this);
				holder.item_grida_bt.setTag(position);
				holder.item_grida_image.setOnClickListener(this);
				holder.item_grida_image.setTag(position);
				// The placeholder cell has no delete button and no bitmap.
				if (StringUtils.isEmpty(path.get(position))) {
					holder.item_grida_bt.setVisibility(View.GONE);
					holder.item_grida_image.setImageBitmap(null);
				} else {
					if(new File(path.get(position)).exists()){
						Bitmap bitmap =null;
						try {
							// A file that cannot be decoded leaves bitmap null, so the cell shows
							// no image.
							bitmap = getBitMapByPath(path.get(position), 100, 100);
						} catch (Exception e) {
							e.printStackTrace();
						}
						holder.item_grida_image.setImageBitmap(bitmap);
					}
					
					holder.item_grida_bt.setVisibility(View.VISIBLE);
				}
				return convertView;
			}
			private Bitmap getBitMapByPath(String filePath, int width, int height)
		            throws IOException {
		        // The stream is opened only to read the image bounds through its descriptor. The
		        // real decode below reopens the file by path.
		        FileInputStream fd = new FileInputStream(filePath);
		        // 取得图片对应的原始数据
		        FileDescriptor fdr = fd.getFD();
		        BitmapFactory.Options opst = new BitmapFactory.Options();
		        // This value has no effect on the bounds-only pass and is replaced by
		        // computeSampleSize before pixels are decoded.
		        opst.inSampleSize = 10;
		        // Only outWidth and outHeight are filled; no pixels are decoded.
		        opst.inJustDecodeBounds = true;
		        BitmapFactory.decodeFileDescriptor(fdr, null, opst);
		        opst.inSampleSize = computeSampleSize(opst, width, height);
		        GLog.d("the inSampleSize is: " + opst.inSampleSize);
		        opst.inJustDecodeBounds = false;
		        opst.inDither = false;
		        opst.inPreferredConfig = Bitmap.Config.ARGB_8888;
		        Bitmap bitmap = null;
		        GLog.d("before decodefile");
		        bitmap = BitmapFactory.decodeFile(filePath, opst);
		        GLog.d("after decodefile");
		        fd.close();
		        return bitmap;
		    }
		    /**
		     * Picks one down-scaling factor from the decoded bounds so that both sides end near or
		     * below the target.
		     */
		    private int computeSampleSize(BitmapFactory.Options options,
		            int target_width, int target_height) {

		        final int height = options.outHeight;
		        final int width = options.outWidth;
		        int heightSampleSize;
		        int widthSampleSize;
		        // Integer ratios are raised by one when nonzero. A 4000x3000 image with a 100x100
		        // target gives 41 and 31, so the result is 41.
		        heightSampleSize = height / target_height;
		        widthSampleSize = width / target_width;
		        if (widthSampleSize != 0) {
		            widthSampleSize += 1;
		        }
		        if (heightSampleSize != 0) {
		            heightSampleSize += 1;
		        }
		        int sample = Math.max(widthSampleSize, heightSampleSize);
		        // An image smaller than the target on both sides gives 0 for both ratios. It is
		        // decoded at full size with factor 1, for example 50x50.
		        if (sample == 0) {
		            sample = 1;
		        }
		        return sample;
		    }
			private class ViewHolder {
				private ImageView item_grida_image;
				private ImageView item_grida_bt;
			}

			@Override
			public void onClick(View v) {
				// The tag holds the position set in getView, not the current list index of a later
				// change.
				final int position=(Integer) v.getTag();
				switch (v.getId()) {
				case R.id.item_grida_bt:
					path.remove(position);
                    // Deleting from a full grid of eight leaves no placeholder, so one is added
                    // back. Otherwise the existing "" stays last.
                    if (!StringUtils.isEmpty(path.get(path.size() - 1))) {
                    	path.add("");
                    } 
                    adapter.notifyDataSetChanged();
                    // Only the placeholder is left, so the grid hides and the photo-description
                    // prompt with its add image shows again.
                    if(path.size()==1){
                        ll_photo_description.setVisibility(View.VISIBLE);
                        gv_photo.setVisibility(View.GONE);
                    }
                    break;
				case R.id.item_grida_image:
					// Only a tap on the final placeholder cell opens the album. Taps on photos do
					// nothing.
					if (path.size() - 1 == position) {
						if (StringUtils.isEmpty(path.get(position))) {
							// 打开相册选择图片
							AlbumActivity1.startAlbumActivity1(context, 9 - path.size(),1);
						}
					}
					break;
				}
				
			}

	}
	
	/**
     * 获取用户昵称
     */
    private void getMemberName(){
        // Shows a dialog that asks for a nickname before the message can be sent.
        final CommonDialog.Builder builder = new CommonDialog.Builder(PublicMessageActivity.this);
        View view = LayoutInflater.from(PublicMessageActivity.this).inflate(R.layout.input_name, null);
        builder.setContentView(view);
        final CommonDialog myDialog = builder.create();
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        
        final EditText et_name = (EditText) view.findViewById(R.id.et_name);
        Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name keeps the dialog open and sends nothing. A valid one starts
                // USER_EDIT_INFO, whose afterProcess then sends the message.
                if(!StringUtils.isEmpty(et_name.getText().toString())){
                    member_name = et_name.getText().toString();
                    running.setVisibility(View.VISIBLE);
                    run(USER_EDIT_INFO);
                    myDialog.dismiss();
                }
                
            }
        });
        
        myDialog.show();
        
    }
    
}
