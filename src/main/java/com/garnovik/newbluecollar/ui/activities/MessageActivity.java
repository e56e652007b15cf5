/*
 * Shows the current user's conversations in a pull-to-refresh recycler view, ten per page, with a
 * fixed system-message row as the header. A load goes from onRefresh or onLoadMore to
 * loadMessages, whose reply reaches showMessages, which replaces the rows after a refresh and
 * appends them otherwise. The first showMessages call with data builds the adapter, the row click
 * handler and the header, and starts loadSystemMessageHint, which also fills the userLoginInfo
 * field that the click handler reads. The page field is shared by all of these: load-more raises
 * it before the request, and the error path lowers it again.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.databinding.ActivityMessageBinding;
import app.util.FieldMapper;
import app.util.UserSession;
import adapter.MessageListAdapter;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MessageListApply;
import com.garnovik.newbluecollar.model.MessageListReply;
import com.garnovik.newbluecollar.model.SystemMessageReply;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkQueryFilter;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list is driven only by the onRefresh and onLoadMore overrides below, which reset or advance page and then
 * load. Nothing is requested directly in onCreate.
 */
public class MessageActivity extends BaseActivity implements ZRecyclerView.PullLoadMoreListener {
    private ActivityMessageBinding binding;


    /**
     * Set in loadSystemMessageHint, which runs in the same block that creates the adapter, so it
     * holds a value before any row can be tapped; loadMessages parses its own local copy instead
     * of reading this.
     */
    private UserLoginInfo userLoginInfo;
    private MessageListAdapter adapter;
    /**
     * Starts at 0. onRefresh sets it to 1 before the first request, and each onLoadMore adds one. With size 10,
     * page 2 asks for the second batch of ten.
     */
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setToolbarTitle("消息");
        binding.recyclerView.setOnPullLoadMoreListener(this);
        // The pull listener is registered on the line above, so a refresh started here reaches
        // onRefresh, which sets page to 1 before the first request.
        binding.recyclerView.refreshWithPull();

    }


    /**
     * @param type 0 replaces the list with the loaded page, any other value appends it
     */
    private void loadMessages(int type) {
        Map<String, String> headerMap = new HashMap();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        String value = UserSession.getInstance().getUserLoginInfo();
        Gson converter = new Gson();
        // The user id comes from the login info kept in the session as JSON; the filter sent is a
        // map with a single userId key serialized to a string, such as {"userId":"42"}.
        UserLoginInfo loginInfo = converter.fromJson(value, UserLoginInfo.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", loginInfo.sysUser.id);
        String queryFilter = converter.toJson(map);
        MessageListApply messageListApply = new MessageListApply();
        messageListApply.queryFilter = queryFilter;
        // current takes the shared page counter as onRefresh or onLoadMore last set it, and the
        // sort is by id descending, so page 3 asks for the third-newest batch of ten by id.
        messageListApply.current = page;
        messageListApply.size = 10;
        messageListApply.sortField = "id";
        messageListApply.sortOrder = "desc";
        AppBEApi appBEApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(appBEApi.getMessage(headerMap, FieldMapper.toMap(messageListApply)),
                BaseActivity.class.getSimpleName(),
                true,
                new RetrofitManager.RequestListener<BaseModel<MessageListReply>>() {
                    @Override
                    public void onSuccess(BaseModel<MessageListReply> response) {
                        if (response != null && response.data != null) {
                            List<MessageListReply.RecordsDTO> resultWorkList = response.data.records;
                            // type is captured from the call, so a reply that arrives late still
                            // knows whether it belonged to a refresh (replace) or a load-more
                            // (append).
                            showMessages(resultWorkList, type == 0);
                        }
                        // Runs whether or not data came back, so the refresh or load-more
                        // indicator stops after every successful reply.
                        binding.recyclerView.setPullLoadMoreCompleted();

                    }

                    @Override
                    public void onError(boolean code, Throwable t) {
                        // Undoes the increment onLoadMore made, so a failed request for page 4
                        // puts page back to 3 and the next load-more asks for 4 again; a failed
                        // refresh leaves page at 1.
                        if (type != 0) page--;
                        binding.recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }


    public void showMessages(List<MessageListReply.RecordsDTO> list, boolean clearList) {
        // The adapter, click handler and header are built once, on the first reply with data;
        // every later call only replaces or extends the rows.
        if (adapter == null) {
            adapter = new MessageListAdapter();
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MessageListReply.RecordsDTO>() {
                @Override
                public void onItemClick(View itemView, int position, MessageListReply.RecordsDTO recordsDTO) {
                    // the chat partner is whichever side of the message is not the current user
                    String recriveId;
                    String recriveName;
                    String recriveAvatar;
                    String recriveUserName;
                    // With current user id 7, a row sent from 7 to 9 opens a chat with 9, and a
                    // row sent from 9 to 7 also opens a chat with 9.
                    if (userLoginInfo.sysUser.id.equals(recordsDTO.senderId)) {
                        recriveId = recordsDTO.receiverId;
                        recriveName = recordsDTO.receiverRealName;
                        recriveAvatar = recordsDTO.receiverAvatar;
                        recriveUserName = recordsDTO.receiverUsername;
                    } else {
                        recriveId = recordsDTO.senderId;
                        recriveName = recordsDTO.senderRealName;
                        recriveAvatar = recordsDTO.senderAvatar;
                        recriveUserName = recordsDTO.senderUsername;
                    }
                    Intent intent = new Intent(MessageActivity.this, ChatActivity.class);
                    intent.putExtra("recriveId", recriveId);
                    intent.putExtra("recriveName", recriveName);
                    intent.putExtra("recriveAvatar", recriveAvatar);
                    intent.putExtra("recriveUserName", recriveUserName);
                    startActivity(intent);
                }
            });
            // The header reuses the message row layout; the name and icon are overwritten here,
            // while the content line keeps the layout's text until loadSystemMessageHint replaces
            // it.
            View headerView = View.inflate(this, R.layout.item_message, null);
            CircleImageView ivUserIcon = headerView.findViewById(R.id.iv_user_icon);
            TextView tvUserName = headerView.findViewById(R.id.tv_user_name);
            TextView tvUserContent = headerView.findViewById(R.id.tv_user_content);
            tvUserName.setText("系统消息");
            ivUserIcon.setImageResource(R.drawable.icon_system_message);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MessageActivity.this, SystemMessageActivity.class));
                }
            });
            binding.recyclerView.addHeaderView(headerView);

            // The hint is requested only here, when the adapter is created, so a later pull to
            // refresh reloads the messages but leaves the header text as it was.
            loadSystemMessageHint(tvUserContent);
        }

        // clearList is true only for type 0 loads, which come from onRefresh.
        if (clearList) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    private void loadSystemMessageHint(TextView tvMessageHint) {
        Map<String, String> headerMap = new HashMap();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        List<WorkQueryFilter> workQueryFilters = new ArrayList<>();
        String loginInfo = UserSession.getInstance().getUserLoginInfo();
        userLoginInfo = JsonUtils.fromJson(loginInfo, UserLoginInfo.class);
        // The filter is a one-element list of WorkQueryFilter (userId, eq, the user id) serialized
        // by JsonUtils, a different shape from the plain map loadMessages sends for the same user.
        workQueryFilters.add(new WorkQueryFilter("userId", "eq", userLoginInfo.sysUser.id));
        Map<String, Object> map = new HashMap<>();
        map.put("queryFilter", JsonUtils.toJson(workQueryFilters));
        map.put("sortOrder", "desc");
        // Sorted by last_modified_date descending, so records.get(0) below is the most recently
        // modified system message; ten are requested but only that one is used.
        map.put("sortField", "last_modified_date");
        map.put("current", 1);
        map.put("size", 10);
        AppBEApi appBEApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(appBEApi.getSystemMessageList(headerMap, map),
                BaseActivity.class.getSimpleName(),
                true,
                new RetrofitManager.RequestListener<BaseModel<SystemMessageReply>>() {
                    @Override
                    public void onSuccess(BaseModel<SystemMessageReply> response) {
                        SystemMessageReply reply = response.data;
                        // With no records the header keeps the content text from the item_message
                        // layout.
                        if (reply != null && reply.records != null && reply.records.size() > 0) {
                            tvMessageHint.setText(reply.records.get(0).createdName + "关注了你!");
                        }
                    }

                    @Override
                    public void onError(boolean code, Throwable t) {
                        // Stops the indicator when this side request fails as well; on success
                        // that is left to the reply handled in loadMessages.
                        binding.recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadMessages(0);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadMessages(1);
    }
}
