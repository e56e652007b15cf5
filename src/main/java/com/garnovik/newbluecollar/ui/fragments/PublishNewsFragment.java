/*
 * Runs the screen for composing a community post. The user picks one category tile, writes text,
 * attaches up to nine photos from the camera or album, and gets an address from AMap location that
 * can also be edited by hand. Photos live in imgList, with a marker item kept last while there is
 * room for more, and every change to that list is pushed back to the grid adapter. On publish with
 * photos, uploadNextImage sends them one at a time and stores each server object name and URL in
 * its item; publish then builds a JSON request from the uploaded items, the category index, the
 * text and the address. A "00" response code shows a success dialog that finishes the host
 * activity with RESULT_OK, and onDestroy stops location and cancels pending network work.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.storage.MediaPaths;
import app.databinding.PublishNewsBinding;
import app.widget.GridSpacingItemDecoration;
import app.dialog.ConfirmDialog;
import app.dialog.PhotoPickerDialog;
import app.util.DensityUtils;
import app.util.LogUtil;
import app.util.ToastUtils;
import app.util.UserSession;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.garmerio.library.media.common.ImageLoader;
import com.garmerio.library.media.config.DVCameraConfig;
import com.garmerio.library.media.config.DVListConfig;
import com.garmerio.library.media.enumtype.DVMediaType;
import com.garmerio.library.media.listener.OnSelectMediaListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.UploadImgsAdapter;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.PublishNewsReq;
import com.garnovik.newbluecollar.model.UploadImgRes;
import com.zcolin.gui.ZDialog;

import com.garmerio.library.media.MediaSelector;
import com.zcolin.gui.ZDialogEdit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 发布社区消息
 */
public class PublishNewsFragment extends BaseFragment<PublishNewsBinding> implements AMapLocationListener {

    /**
     * Key passed to RetrofitManager.requestData in publish and to cancelByKey in onDestroy, so
     * both calls must use the same value.
     */
    private static final String TAG = "PublishNewsFragment";
    /**
     * Set from the host context in onAttach; the cast there fails at once when the host does not
     * implement the interface.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Rebuilt from scratch on every publish call, so no field from an earlier attempt carries
     * over.
     */
    private PublishNewsReq request = null;

    private UploadImgsAdapter imgsAdapter = null;
    /**
     * Ordered photo list shown by the grid. While it holds fewer than 9 photos, addPicItem sits at
     * the end as the add tile, so a size of 9 means either 8 photos plus the tile, or 9 photos and
     * no tile.
     */
    private ArrayList<UploadImgRes> imgList = null;
    /**
     * Marker item whose file path is the literal "add_picture". The click handler and
     * uploadNextImage detect it by that path, and its file-path flag stays true, so publish never
     * sends it.
     */
    private UploadImgRes addPicItem = null;

    private AMapLocationClient locationClient;
    /**
     * Built in startLocation with address lookup on, high-accuracy mode and a one-hour interval.
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * Request code matched in onRequestPermissionsResult to tell the location grant apart from
     * other permission results.
     */
    public static final int PERMISSION_REQUEST_LOCATION = 4;
    /**
     * Address text sent with the post. It is filled from a location fix or replaced through the
     * edit dialog, and stays empty if neither has run.
     */
    private String position = "";
    /**
     * Starts at 0 to match the tile selected by default; publish sends it as text, so index 2 goes
     * out as "2".
     */
    private int category = 0; //发布消息类型，对应分类下标
    /**
     * Position in imgList of the photo being uploaded. It is reset to 0 on each publish tap and
     * advanced only after a successful upload.
     */
    private int uploadIndex = 0;
    /**
     * Holds the latest upload subscription so onDestroy can dispose an upload still in flight.
     */
    private Disposable uploadDisposable = null;

    public static final int SPAN_COUNT = 3;
    /**
     * Directory handed to the camera for saving captured photos.
     */
    public String savePath = MediaPaths.videoAndPictureDir;

    /**
     * Attaches the given bundle as the fragment arguments before returning the new instance.
     */
    public static PublishNewsFragment newInstance(Bundle bundle) {
        PublishNewsFragment fragment = new PublishNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
        }
    }

    @Override
    public PublishNewsBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot){
        // Inflates without attaching, because the fragment framework adds the returned root to the
        // container itself; the attachToRoot argument is not used.
        return  PublishNewsBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // Delegates to initView, which reads binding fields throughout and so must run once the
        // binding exists.
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * 业务处理
     */
    private void initView(){
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.community_news_publish));
        // The marker must exist before initImgGrid runs, because that method puts it into the
        // photo list.
        addPicItem = new UploadImgRes();
        addPicItem.setIsFilePath(true);
        addPicItem.setFilePath("add_picture");

        //初始化分类
        String[] categories = getResources().getStringArray(R.array.publish_category);
        // The order of the string array fixes which index is sent as the post type.
        initCategories(categories);
        //初始化九宫格
        initImgGrid();
        //设置地址
        binding.incLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an edit dialog prefilled with the current address; the submitted text
                // replaces both position and the shown label.
                ZDialogEdit.instance(getActivity())
                        .setTitle("修改地址信息")
                        .setText(position)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitListener<String>(){

                            @Override
                            public boolean submit(String newLocation) {
                                position = newLocation;
                                binding.incLocation.setText(newLocation);
                                return true;
                            }

                        }).show();
            }
        });

        //设置发布或提交
        binding.incPublish.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Only empty text is rejected here; content made of spaces passes this check.
                boolean isContentEmpty = TextUtils.isEmpty(binding.incContent.getText());
                if (isContentEmpty) {
                    ToastUtils.showRes(getActivity(), R.string.news_content_tips);
                } else {
                    //带图片时先上传图片，所有图片上传成功后再发布
                    ((BaseActivity) getActivity()).showLoading();
                    // After initImgGrid the list always holds at least the marker, so this branch
                    // also runs with no photos; uploadNextImage then meets the marker at index 0
                    // and publishes straight away.
                    if (imgList != null && imgList.size() > 0) {
                        // Starting again at 0 means a second tap after a failed upload walks the
                        // list from the first photo.
                        uploadIndex = 0;
                        uploadNextImage();
                    } else {
                        //不带图片的直接发布
                        publish();
                    }
                }
            }
        });

        // When permission is missing, the request is made here and locating starts later from
        // onRequestPermissionsResult.
        if (checkLocationPermission()) {
            startLocation();
        }
    }

    /**
     * Builds one tile per category in the flexbox layout, with the first tile selected; a null or
     * empty array adds nothing.
     */
    private void initCategories(String[] categories) {
        if (categories != null && categories.length > 0) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Four tiles per row share the screen width minus 50dp. On a 1080px screen at density
            // 3, 50dp is 150px, so each tile is (1080 - 150) / 4 = 232px wide.
            int width = (outMetrics.widthPixels - DensityUtils.dp2px(getActivity(), 50)) / 4;
            for (int i = 0; i < categories.length; i++) {
                // Inflated with no parent, so the layout params come from the addView call below.
                LinearLayout categoryLayout = (LinearLayout) LayoutInflater.from(getActivity()).
                        inflate(R.layout.work_type_item, null, false);
                TextView titleTv = (TextView) categoryLayout.findViewById(R.id.work_type_title);
                titleTv.setText(categories[i]);
                categoryLayout.setBackgroundResource(R.drawable.grey_bg_lrc_no_border);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The view keeps this same params object, so margins set after addView still take
                // effect at the next layout pass.
                binding.incCategories.addView(categoryLayout, i, lp);
                // The first tile of each row of four (indices 0, 4, 8 and so on) gets no left
                // margin; every other tile gets a 10dp gap.
                if (i%4 == 0) {
                    lp.leftMargin = 0;
                } else {
                    lp.leftMargin = DensityUtils.dp2px(getActivity(), 10);
                }
                lp.topMargin = DensityUtils.dp2px(getActivity(), 10);
                //默认选中第一个分类，其余标记为未选中
                if (i == 0) {
                    // The view tag holds a Boolean selected flag, which CategoryClickListener
                    // reads and rewrites.
                    categoryLayout.setTag(true);
                    categoryLayout.setBackgroundResource(R.drawable.blue_bg_lrc_blue_border);
                    titleTv.setTextColor(getResources().getColor(R.color.nice_blue));
                } else {
                    categoryLayout.setTag(false);
                    categoryLayout.setBackgroundResource(R.drawable.grey_bg_lrc_no_border);
                    titleTv.setTextColor(getResources().getColor(R.color.normal_title));
                }
                // Each listener captures its own index, which becomes the category value when that
                // tile is chosen.
                CategoryClickListener clickListener = new CategoryClickListener(i);
                categoryLayout.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Makes sure the add tile is present and binds the list to the grid; later calls only hand the
     * list to the existing adapter again.
     */
    private void initImgGrid() {
        // An empty list gets just the marker; a non-empty list gets it appended only when it has
        // fewer than 9 items.
        if (imgList == null || imgList.size() == 0) {
            imgList = new ArrayList<UploadImgRes>();
            imgList.add(addPicItem);
        } else {
            if (imgList.size() < 9) {
                imgList.add(addPicItem);
            }
        }

        if (imgsAdapter == null) {
            imgsAdapter = new UploadImgsAdapter(getActivity(), imgList);
            // Four-column grid; vertical scrolling is turned off in the layout manager, so the
            // RecyclerView never scrolls its own content.
            binding.incImages.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            binding.incImages.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(getActivity(), 10), DensityUtils.dp2px(getActivity(), 10)));
            binding.incImages.setAdapter(imgsAdapter);
            imgsAdapter.setOnItemClickListener(new UploadImgsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, UploadImgRes item) {
                    // Any item whose path is not the marker path counts as a photo, and a null
                    // path counts as a photo too.
                    if (item.getFilePath() == null ||
                            !"add_picture".equals(item.getFilePath())) {
                        // A photo is removed only when the clicked view handed over by the adapter
                        // is an ImageView.
                        if (v instanceof ImageView) {
                            imgList.remove(position);
                            // Removing a photo from a grid of 9 photos leaves no marker, so it is
                            // appended to bring the add tile back; otherwise it is already there.
                            if (!imgList.contains(addPicItem)) {
                                imgList.add(addPicItem);
                            }
                            imgsAdapter.setImages(imgList);
                            imgsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //添加图片
                        showPhotoDialog();
                    }
                }
            });
        } else {
            imgsAdapter.setImages(imgList);
            imgsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 类别选择 event
     */
    public class CategoryClickListener implements View.OnClickListener {
        /**
         * Index of the tile this listener belongs to, equal to its child position in the
         * categories layout.
         */
        private int position = 0;

        public CategoryClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The tag is true for the tile already selected, and the block below runs only when it
            // is false, so clicking the selected tile changes nothing.
            boolean isNotChoose = (boolean) v.getTag();
            if (! isNotChoose) {//已经选中的不处理
                TextView titleTv = (TextView) v.findViewById(R.id.work_type_title);
                //先选中自己
                v.setBackgroundResource(R.drawable.blue_bg_lrc_blue_border);
                titleTv.setTextColor(getResources().getColor(R.color.nice_blue));
                category = position;
                //再判断修改其他
                if (binding.incCategories != null && binding.incCategories.getChildCount() > 0) {
                    // Visits every tile so that exactly one ends up tagged true and highlighted;
                    // child order matches the indices because initCategories inserted each tile at
                    // index i.
                    for (int i = 0; i < binding.incCategories.getChildCount(); i++) {
                        LinearLayout categoryLayout = (LinearLayout) binding.incCategories.getChildAt(i);
                        TextView titleTv2 = (TextView) categoryLayout.findViewById(R.id.work_type_title);
                        if (i == position) {
                            categoryLayout.setTag(true);
                            categoryLayout.setBackgroundResource(R.drawable.blue_bg_lrc_blue_border);
                            titleTv2.setTextColor(getResources().getColor(R.color.nice_blue));
                        } else {
                            categoryLayout.setTag(false);
                            categoryLayout.setBackgroundResource(R.drawable.grey_bg_lrc_no_border);
                            titleTv2.setTextColor(getResources().getColor(R.color.normal_title));
                        }
                    }
                }
            }
        }
    }

    /**
     * 选择照片Dialog
     */
    private void showPhotoDialog(){
        // The three text views come from the dialog's own layout; each action starts its picker
        // and then dismisses the dialog.
        final PhotoPickerDialog dialog = new PhotoPickerDialog(getActivity());
        TextView tv_photo = (TextView) dialog.findViewById(R.id.tv_photo);
        TextView tv_album = (TextView) dialog.findViewById(R.id.tv_album);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dialog.dismiss();
            }
        });
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 打开摄像头拍照
     */
    private void openCamera() {
        DVCameraConfig config = MediaSelector.getDefaultCameraConfigBuilder()
                .needPreview(true)
                .mediaType(DVMediaType.PHOTO)
                .savePath(savePath)
                .maxDuration(15)
                .autoPlay(true)
                .build();
            MediaSelector.openCameraWithConfig(getActivity(), config, new OnSelectMediaListener() {
                @Override
                public void onSelectMedia(List<String> mPath) {
                // Only the first returned path is added, even if several come back.
                if (mPath != null && mPath.size() > 0) {
                    UploadImgRes imgRes = new UploadImgRes();
                    imgRes.setIsFilePath(true);
                    imgRes.setFilePath(mPath.get(0));
                    // A size of 9 here means 8 photos with the marker at index 8, so the new photo
                    // takes the marker's place and no add tile remains; below 9, the marker is
                    // moved behind the new photo.
                    if (imgList != null && imgList.size() == 9) {
                        imgList.remove(8);
                        imgList.add(imgRes);
                    } else {
                        imgList.remove(addPicItem);
                        imgList.add(imgRes);
                        imgList.add(addPicItem);
                    }
                    if (imgsAdapter != null) {
                        imgsAdapter.setImages(imgList);
                        imgsAdapter.notifyDataSetChanged();
                    }
                }
                }
            });
    }

    /**
     * 打开相册选择照片
     */
    private void openAlbum() {
        // Gives the selector a Glide-based loader for showing images by URL before the picker
        // opens.
        MediaSelector.getInstance().initImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, String url, ImageView imageView){
                Glide.with(context).load(url).into(imageView);
            }
        });
        // maxNum counts free slots. imgList includes the marker, so with 3 photos the size is 4,
        // and 10 - 4 = 6 more photos may be picked, filling the grid to 9.
        DVListConfig config = MediaSelector.getDefaultListConfigBuilder()
                .multiSelect(true)
                .maxNum(10 - imgList.size())
                .m(1)
                .checkIconResource(R.mipmap.icon_dv_checked)
                .unCheckIconResource(R.mipmap.icon_dv_unchecked)
                .sureBtnLayoutBgColor(R.color.colorPrimary)
                .j(3)
                .mixType(false)
                .mediaType(DVMediaType.PHOTO)
                .videoFormat("")
                .t(-1)
                .u(0)
                .title("资源选择")
                .titleTextColor(-1)
                .titleBgColor(R.color.colorPrimary)
                .sureText("确定")
                .sureTextColor(-1)
                .sureBtnBgResource(R.drawable.shape_btn_default)
                .needPreview(true)
                .fullScreenPreview(false)
                .build();
            MediaSelector.openSelectMediaWithConfig(getActivity(), config, new OnSelectMediaListener() {
            @Override
            public void onSelectMedia(List<String> mPath) {
                if (mPath != null && mPath.size() > 0) {
                    // Each path goes in before the marker until the list reaches 9; the next path
                    // then replaces the marker at index 8. With 3 photos and 6 picks, the first
                    // five grow the list from 4 to 9 and the sixth replaces the marker, ending
                    // with 9 photos.
                    for(String path : mPath){
                        LogUtil.debug("TAG", "选择的图片路劲是：" + path);
                        UploadImgRes imgRes = new UploadImgRes();
                        imgRes.setIsFilePath(true);
                        imgRes.setFilePath(path);
                        if (imgList != null && imgList.size() == 9) {
                            imgList.remove(8);
                            imgList.add(imgRes);
                            continue;
                        }
                        imgList.remove(addPicItem);
                        imgList.add(imgRes);
                        imgList.add(addPicItem);
                    }
                    // The adapter is refreshed once after the whole batch, not once per path.
                    if (imgsAdapter != null) {
                        imgsAdapter.setImages(imgList);
                        imgsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 发布消息
     */
    private void publish() {
        // Type is the selected category index as text, and content is the text exactly as typed.
        request = new PublishNewsReq();
        request.setType(category + "");
        request.setContent(binding.incContent.getText().toString());
        //判断图片文件
        List<PublishNewsReq.ProjectFileListDTO> projectFileList = new ArrayList<>();
        if (imgList != null && imgList.size() > 0) {
            for (int i=0; i<imgList.size(); i++) {
                UploadImgRes imgItem = imgList.get(i);
                // Only items whose upload succeeded have the file-path flag cleared, so the marker
                // and any photo not yet uploaded are left out.
                if (imgItem != null && ! imgItem.isFilePath()) {
                    PublishNewsReq.ProjectFileListDTO file = new PublishNewsReq.ProjectFileListDTO();
                    // The file name is set only when the local file still exists; otherwise the
                    // entry carries only the server values.
                    if (!TextUtils.isEmpty(imgItem.getFilePath())) {
                        File mFile = new File(imgItem.getFilePath());
                        if (mFile.exists()) {
                            //获取文件名字
                            file.setFileName(mFile.getName());
                        }
                    }
                    // fileUrl carries the server object name and showFileUrl the display URL, both
                    // copied from the upload response in uploadNextImage.
                    file.setFileUrl(imgItem.getFileObjectName());
                    file.setShowFileUrl(imgItem.getFileUrl());
                    projectFileList.add(file);
                }
            }
        }
        request.setProjectFileList(projectFileList);
        request.setPosition(position);

        //设置header
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer"+ UserSession.getInstance().getAccessToken());
        // Gson serializes the whole request object, and that string becomes the JSON body.
        String json = new Gson().toJson(request);
        final RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), json);
        Observable<BaseModel<Object>> requestBaseModelObservable =
                RetrofitManager.getInstance().createService(AppBEApi.class).azyDynamic(headerMap, body);
        //发起请求
        RetrofitManager.getInstance().requestData(requestBaseModelObservable, TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> response) {
                ((BaseActivity) getActivity()).dismissLoading();
                // Only code "00" counts as success; any other code shows the server message as a
                // toast and leaves the screen open, so the user can tap publish again.
                if (response.code != null && response.code.equals("00")) {
                    //提示发布成功
                    ConfirmDialog dialog = new ConfirmDialog(getActivity(), "", getString(R.string.publish_success), getString(R.string.dialog_ok), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }, null, null);
                    dialog.show();

                } else {
                    ToastUtils.showText(getActivity(), response.message);
                }
            }

            // Only the loading indicator is dismissed on error; no message is shown here.
            @Override
            public void onError(boolean isNetWorkError, Throwable e) {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadNextImage() {
        //处理待上传图片
        if (uploadIndex < imgList.size()){
            // Items are visited in list order, and the marker stays last, so reaching it means
            // every photo before it has been uploaded.
            UploadImgRes imgItem = imgList.get(uploadIndex);
            // Reaching the marker ends the chain and publishes. With a full grid of 9 photos there
            // is no marker, so the outer else branch publishes once uploadIndex passes the end.
            if (TextUtils.equals("add_picture", imgItem.getFilePath())) {
                //跳过上传，直接发布
                publish();
            } else {
                // Only the authorization header is set here; the multipart body carries its own
                // content type.
                Map<String, String> headerMap = new HashMap<>();
                //获取token
                headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

                //上传图片
                Observable.just(imgItem.getFilePath()).flatMap((Function<String, ObservableSource<BaseModel<ArrayList<UploadImgRes>>>>) filepath -> {
                    // subscribeOn moves this file reading and the request onto the io scheduler,
                    // while observeOn delivers results on the main thread, where the views and the
                    // list are touched.
                    File file = new File(filepath);
                    RequestBody RequestBody1 = RequestBody.create(MediaType.get("multipart/form-data"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), RequestBody1);
                    return RetrofitManager.getInstance().createService(AppBEApi.class).uploadAvatar(headerMap, body);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<ArrayList<UploadImgRes>>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable disposable) {
                        // Replaced at each step of the chain, so it holds the upload currently
                        // running.
                        uploadDisposable = disposable;
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<ArrayList<UploadImgRes>> result) {
                        if (result != null){
                            ArrayList<UploadImgRes> data = result.data;
                            if (data != null && !data.isEmpty()) {
                                // Only the first element of the response data is used; it supplies
                                // both the object name and the display URL for this item.
                                UploadImgRes netImage = data.get(0);
                                if (netImage != null) {
                                    String url = "upload image url ="+netImage.getFileUrl();
                                    // Clearing the file-path flag is what makes publish include
                                    // this item.
                                    imgItem.setIsFilePath(false);
                                    imgItem.setFileObjectName(netImage.getFileObjectName());
                                    imgItem.setFileUrl(netImage.getFileUrl());

                                    //上传下一张
                                    uploadIndex++;
                                    // Uploads run one at a time: the next photo starts only after
                                    // this response arrives. The chain moves on only when the
                                    // response carries a first element; any other reply stops
                                    // it and dismisses loading.
                                    uploadNextImage();
                                    // Returning skips the failure handling below, which runs for a
                                    // null result, empty data or a null first element.
                                    return;
                                }
                            }
                        }
                        ((BaseActivity) getActivity()).dismissLoading();
                        ToastUtils.showText(getActivity(), "图片发布失败，请重试！");
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        e.toString();
                        ((BaseActivity) getActivity()).dismissLoading();
                        // Any error from the request also stops the chain here, with the same
                        // toast as a reply that carries no usable data.
                        ToastUtils.showText(getActivity(), "图片发布失败，请重试！");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        } else {
            //上传结束，开始发布
            publish();
        }
    }

    /* 定位的处理 */
    public boolean checkLocationPermission() {
        // Returns true only when fine location is already granted; otherwise asks for it and
        // returns false, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_LOCATION);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_LOCATION) {
            // permissions[i] pairs with grantResults[i]; locating starts only when fine location
            // is granted.
            for (int i=0; i<permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Creates a new client on each call, registers this fragment as its listener and starts
     * locating; the interval of 1000 * 3600 ms is one hour between updates.
     */
    private void startLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔，单位毫秒
        locationOption.setInterval(1000 * 3600);
        //设置参数
        locationClient.setLocationOption(locationOption);

        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a successful fix. Only then is position rebuilt from province, city
        // and AOI name joined by single spaces, and that overwrites any address typed into the
        // edit dialog. A failed fix leaves position and the label unchanged.
        if (aMapLocation.getErrorCode() == 0) {
            double latitude = aMapLocation.getLatitude();//获取纬度
            double longitude = aMapLocation.getLongitude();//获取经度
            String address = aMapLocation.getAddress();//地址描述
            String country = aMapLocation.getCountry();//国家信息
            String province = aMapLocation.getProvince();//省信息
            String city = aMapLocation.getCity();//城市信息
            String aoiName = aMapLocation.getAoiName();//获取当前定位点的AOI信息

            position = aMapLocation.getProvince() + " " + aMapLocation.getCity() + " " + aMapLocation.getAoiName();
            binding.incLocation.setText(position);
            String locationString = aMapLocation.getCountry() + " " + position;
        } else {
            //定位失败
            //错误信息：ErrCode是错误码，errInfo是错误信息
            String locationErrorString = "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Stops and releases the location client so locating does not continue after the screen is
        // gone.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;

        // Cancels work keyed by TAG and disposes any upload in flight, so the upload chain
        // delivers no further results.
        RetrofitManager.getInstance().cancelByKey(TAG);
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        super.onDestroy();
    }
}
