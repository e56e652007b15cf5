/*
 * Runs a one-to-one text chat with the user whose id, name, avatar and username arrive as intent
 * extras. onCreate reads the logged-in user from the session JSON, builds the input menu, the
 * pull-to-refresh header and the message adapter, then loads page 1 of the history; each pull
 * loads a further page through refreshMessages. Typed text goes to the server through sendMessage
 * and appears only once accepted. Incoming messages arrive as ChatWrap events on the EventBus. New
 * messages go in with addToStart, while older history pages are appended with addToEnd.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import app.databinding.ChatActivityBinding;
import app.util.FieldMapper;
import app.util.ToastUtils;
import app.util.UserSession;

import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout;

import com.bumptech.glide.Glide;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.ChatReply;
import com.garnovik.newbluecollar.model.ChatSendApply;
import com.garnovik.newbluecollar.model.ChatWrap;
import com.garnovik.newbluecollar.model.DefaultUser;
import com.garnovik.newbluecollar.model.MyMessage;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkListApply;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天类
 */
public class ChatActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate. A missing extra leaves the matching receiver field null,
     * and that null goes into the history filter and the send request as it is.
     */
    public static final String RECEIVE_ID = "recriveId";
    public static final String RECEIVE_NAME = "recriveName";
    public static final String RECEIVE_AVATAR = "recriveAvatar";
    public static final String RECEIVE_USER_NAME = "recriveUserName";
    /**
     * The history page last requested: 1 for the initial load, raised by each pull and lowered
     * again when that request fails.
     */
    private int currentPage = 1;
    private MsgListAdapter messageAdapter;
    private UserLoginInfo userLoginInfo;
    private ChatActivityBinding binding;
    private String receiverId;
    private String receiverName;
    private String receiverAvatar;
    private String receiverUserName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatActivityBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setToolbarTitle("会话");
        // Registered here and unregistered in onDestroy, so onGetMessage receives ChatWrap events
        // only between those two calls.
        EventBus.getDefault().register(this);
        receiverId  = getIntent().getStringExtra(RECEIVE_ID);
        receiverName  = getIntent().getStringExtra(RECEIVE_NAME);
        receiverAvatar  = getIntent().getStringExtra(RECEIVE_AVATAR);
        receiverUserName  = getIntent().getStringExtra(RECEIVE_USER_NAME);
        // userLoginInfo must be parsed before initAdapter and loadChatList, because both read
        // sysUser.id from it.
        String data1 = UserSession.getInstance().getUserLoginInfo();
        userLoginInfo = JsonUtils.fromJson(data1, UserLoginInfo.class);
        // initAdapter must run before any response to loadChatList arrives, because the success
        // callback adds messages through messageAdapter.
        initMenu();
        initRefresh();
        initAdapter();
        loadChatList(0);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Fetches one page of history and maps each record to a bubble. type 0 is the initial load;
     * type 1 is a pull for the next page, appended after what is already shown; any other value
     * fetches the page but shows nothing.
     */
    private void loadChatList(final int type){
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        List<WorkListApply.QueryFilterDTO> list = new ArrayList<>();
        // Filters on senderId equal to the logged-in user and receiverId equal to the partner, 10
        // per page, sorted by id descending.
        WorkListApply.QueryFilterDTO dto1 = new WorkListApply.QueryFilterDTO("senderId","eq",userLoginInfo.sysUser.id);
        WorkListApply.QueryFilterDTO dto2 = new WorkListApply.QueryFilterDTO("receiverId","eq",receiverId);
        list.add(dto1);
        list.add(dto2);
        WorkListApply apply = new WorkListApply();
        // The filter list is sent as a single JSON string field, and FieldMapper.toMap flattens
        // the whole apply object into the map passed to getChatList.
        apply.queryFilter = JsonUtils.toJson(list);
        apply.current =  currentPage;
        apply.sortField = "id";
        apply.sortOrder = "desc";
        apply.size = 10;

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getChatList(headers, FieldMapper.toMap(apply)), "BaseActivity",
                true, new RetrofitManager.RequestListener<BaseModel<ChatReply>>() {

                    @Override
                    public void onSuccess(BaseModel<ChatReply> handledRet) {
                        if(handledRet != null&&handledRet.data!=null&& handledRet.data.records!=null){
                            List<MyMessage> listAll = new ArrayList<>();
                            for (ChatReply.RecordsDTO dto : handledRet.data.records){
                                IMessage.MessageType msgType = IMessage.MessageType.RECEIVE_TEXT;
                                // Records sent by the logged-in user become SEND_TEXT bubbles and
                                // all others RECEIVE_TEXT, so one result can hold both sides of
                                // the conversation.
                                if(dto.senderId.equals(getUserLoginInfo(ChatActivity.this).sysUser.id)){
                                    msgType = IMessage.MessageType.SEND_TEXT;
                                }
                                MyMessage message = new MyMessage(dto.content, msgType.ordinal());
                                message.setUserInfo(new DefaultUser(dto.senderId, dto.senderRealName, dto.senderAvatar));
                                listAll.add(message);
                            }
                            // Example with ten records per page: page 1 comes back as ids 30 down
                            // to 21, is reversed to 21 up to 30 and handed to
                            // addToEndChronologically. Page 2 comes back as ids 20 down to 11 and
                            // goes unchanged to addToEnd.
                            switch (type){
                                case 0:
                                    Collections.reverse(listAll);
                                    getMessageAdapter(ChatActivity.this).addToEndChronologically(listAll);
                                    break;
                                case 1:
                                    getMessageAdapter(ChatActivity.this).addToEnd(listAll);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    // On failure the loading indicator is hidden and the list stays as it was;
                    // a later page steps back, so the next pull asks for it again.
                    @Override
                    public void onError(boolean isDefaultError, Throwable ex) {
                        dismissLoading();
                        if (type == 1) currentPage--;
                    }
                });
    }

    /**
     * currentPage rises before the request (a failed request steps it back), so page 1 is followed
     * by 2, 3 and so on. refreshComplete() on the layout is called immediately, not after the
     * response.
     */
    private void refreshMessages(PullToRefreshLayout layout, PullToRefreshLayout result) {
       currentPage++;
       loadChatList(1);
        layout.refreshComplete();
    }

    /**
     * Glide shows the default portrait while loading and if the load fails, and dontAnimate turns
     * off the load animation.
     */
    private void loadAvatar(ImageView imageView, String url) {
        Glide.with(this).load(url).dontAnimate().placeholder(R.drawable.img_portrait_default).error(R.drawable.img_portrait_default).into(imageView);
    }

    /**
     * Applies the keyboard-height case of setListHeight, then, 200 ms later on the looper the
     * Handler was created on, asks the list to scroll to position 0.
     */
    private void scrollToBottom() {
        setListHeight(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.msgList.smoothScrollToPosition(0);
            }
        }, 200);
    }
    /**
     * The bubble is added only after the server accepts the message; a refusal shows the server's
     * message, and on error nothing appears in the list.
     */
    private void sendMessage(String content){
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        ChatSendApply apply = new ChatSendApply();
        apply.content = content;
        apply.senderId = userLoginInfo.sysUser.id;
        apply.senderAvatar =  userLoginInfo.sysUser.avatarUrl;
        apply.senderRealName =  userLoginInfo.sysUser.realName;
        apply.senderUsername = userLoginInfo.sysUser.username;
        apply.receiverAvatar = receiverAvatar;
        apply.receiverId = receiverId;
        apply.receiverUsername = receiverUserName;
        apply.receiverRealName = receiverName;
        apply.genre =  "1";
        // The request is serialised to JSON here and sent as an application/json UTF-8 body,
        // unlike the history query, which goes as a field map.
        String data = JsonUtils.toJson(FieldMapper.toMap(apply));
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), data);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).sendChat(headers, body), "BaseActivity",
                true, new RetrofitManager.RequestListener<BaseModel>() {

                    @Override
                    public void onSuccess(BaseModel handledRet) {
                        // Any code other than BaseModel.CODE_SUCCESS is treated as a refusal, even
                        // though the HTTP call itself succeeded.
                        if (!TextUtils.equals(BaseModel.CODE_SUCCESS, handledRet.code)) {
                            ToastUtils.show(ChatActivity.this.getApplicationContext(), handledRet.message);
                            return;
                        }
                        MyMessage message = new MyMessage(content, IMessage.MessageType.SEND_TEXT.ordinal());
                        message.setUserInfo(new DefaultUser(getUserLoginInfo(ChatActivity.this).sysUser.id, getUserLoginInfo(ChatActivity.this).sysUser.realName, getUserLoginInfo(ChatActivity.this).sysUser.avatarUrl));
                        // The bubble is marked SEND_SUCCEED straight away because the server has
                        // already accepted it, and addToStart puts it alongside the newest
                        // messages.
                        message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                        getMessageAdapter(ChatActivity.this).addToStart(message, true);
                    }

                    @Override
                    public void onError(boolean isDefaultError, Throwable ex) {
                        // Only the loading indicator is hidden; the typed text is not added to the
                        // list and the send is not retried.
                        dismissLoading();
                    }
                });
    }
    /**
     * These static helpers take the activity explicitly and simply return, or forward to, its
     * private members; the anonymous listeners and callbacks reach the user, the adapter, image
     * loading and sending through them.
     */
    public static UserLoginInfo getUserLoginInfo(ChatActivity chatActivity){
        return chatActivity.userLoginInfo;
    }
    public static MsgListAdapter getMessageAdapter(ChatActivity chatActivity){
        return chatActivity.messageAdapter;
    }
    public static void loadImage(ChatActivity chatActivity, ImageView imageView, String url){
        chatActivity.loadAvatar(imageView, url);
    }
    public static void sendText(ChatActivity chatActivity, String text){
        chatActivity.sendMessage(text);
    }
    public static ChatActivityBinding getBinding(ChatActivity chatActivity){
        return chatActivity.binding;
    }
    /**
     * Installs a customised input menu with "send" set on the right, then sizes the menu container
     * to a fifth of the display height in pixels; for example, a 1920 px display gives 384 px.
     */
    private void initMenu() {
        cn.jiguang.imui.chatinput.menu.MenuManager menuManager = binding.chatInput.getMenuManager();
        menuManager.setMenu(cn.jiguang.imui.chatinput.menu.Menu.newBuilder().customize(true).setRight("send").build());
        menuManager.k();
        WindowManager wm = getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        binding.chatInput.setMenuContainerHeight(height / 5);
    }
    /**
     * Builds the adapter around the logged-in user's id and an image loader that sends both avatar
     * and image requests through loadAvatar, with video loading left empty. It then routes the
     * input bar's send action to sendMessage.
     */
    private void initAdapter() {
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView imageView, String s) {
                ChatActivity.loadImage(ChatActivity.this, imageView, s);
            }

            @Override
            public void loadImage(ImageView imageView, String s) {
                ChatActivity.loadImage(ChatActivity.this, imageView, s);
            }

            @Override
            public void loadVideo(ImageView imageView, String s) {

            }
        };
        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        messageAdapter = new MsgListAdapter<>(userLoginInfo.sysUser.id, holdersConfig, imageLoader);
        binding.msgList.setAdapter(messageAdapter);
        binding.chatInput.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence s) {
                 // Empty input is not sent, and the user gets a toast asking for text instead;
                 // true is returned in both cases.
                 if(!TextUtils.isEmpty(s.toString())){
                    sendText(ChatActivity.this,s.toString());
                }else{
                    ToastUtils.show(ChatActivity.this.getApplicationContext(),"请输入文字发送");
                }
                return true;
            }

            @Override
            public boolean f() {
                return false;
            }

            @Override
            public boolean c() {
                return false;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {

            }

            @Override
            public boolean e() {
                return false;
            }

            @Override
            public boolean b() {
                return false;
            }


        });
    }

    /**
     * Sets up pull-to-refresh: the header stays at least 1000 ms while loading and takes 1500 ms
     * to close, with 15 dp of top padding and 10 dp of bottom padding. Each pull calls
     * refreshMessages, which requests the next history page.
     */
    private void  initRefresh() {
        PullToRefreshLayout ptrFrameLayout = (PullToRefreshLayout)findViewById(R.id.pull_to_refresh_layout);
        final cn.jiguang.imui.messages.ptr.PtrDefaultHeader header = new cn.jiguang.imui.messages.ptr.PtrDefaultHeader(this);
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, cn.jiguang.imui.utils.DisplayUtil.dp2px(this, 15.0F), 0, cn.jiguang.imui.utils.DisplayUtil.dp2px(ChatActivity.this, 10.0F));
        header.setPtrFrameLayout(ptrFrameLayout);
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setDurationToCloseHeader(1500);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPinContent(true);
        ptrFrameLayout.setPtrHandler(result -> refreshMessages(ptrFrameLayout,result));
    }


    /**
     * With false, the list takes the soft keyboard height once one has been measured (above 0) and
     * is left unchanged otherwise. With true, it is given a fixed height of 819.
     */
    public void setListHeight(boolean isInputMenu) {
        if (!isInputMenu) {
            ViewGroup.LayoutParams params = binding.msgList.getLayoutParams();
            if (binding.chatInput.getSoftKeyboardHeight() > 0) {
                params.height = binding.chatInput.getSoftKeyboardHeight();
                binding.msgList.setLayoutParams(params);
            }
        } else {
            ViewGroup.LayoutParams params = binding.msgList.getLayoutParams();
            params.height = 819;
            String logMsg = "set MessageList height, height = " + params.height;
            binding.msgList.setLayoutParams(params);
        }
    }
    /**
     * Delivered on the main thread, so the adapter is changed on the UI thread whichever thread
     * posted the event.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onGetMessage(ChatWrap m) {
        // Only events whose id matches the current partner are shown, and events for any other
        // conversation are dropped. The bubble uses the partner's name and avatar from the intent
        // extras rather than those in the event.
        if(m.id.equals(receiverId)){
            String avatar =m.avatar+"";
            MyMessage message = new MyMessage(m.message, IMessage.MessageType.RECEIVE_TEXT.ordinal());
            message.setUserInfo(new DefaultUser(receiverId, receiverName, receiverAvatar));
            messageAdapter.addToStart(message, true);
        }

    }


}
