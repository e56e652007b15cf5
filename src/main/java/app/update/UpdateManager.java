/*
 * Checks a backend for a newer build of the app, asks the user whether to update, downloads the
 * APK into the cache directory on a plain thread, and opens the system installer only if the
 * archive has the installed app's package name and signatures. checkUpdate subscribes to the
 * update request and passes the reply to the handler as message 0. The handler compares version
 * codes and shows the prompt, whose confirm button posts message 3 to open the progress dialog and
 * start DownloadTask. The download thread writes the shared progress field and sends messages 1
 * and 2, which drive the progress bar and the install. canCheck keeps checks from overlapping, and
 * downloadCancelled is raised by cancelling and polled by the download loop.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatDialog;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.UpdateReply;

import app.util.FileUtils;
import app.util.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UpdateManager
{
	private static final String TAG = "a";
	/**
	 * Message codes for the handler; handleMessage compares msg.what against literal values equal
	 * to these, and showUpdateDialog posts the literal 3.
	 */
	private static final int MSG_CHECK_RESULT = 0;
	private static final int MSG_PROGRESS = 1;
	private static final int MSG_DOWNLOAD_DONE = 2;
	private static final int MSG_SHOW_DIALOG = 3;
	private static final int MSG_DISMISS = 4;
	/**
	 * Must be a live Activity for the update prompt to appear, since showUpdateDialog skips any
	 * other context.
	 */
	private Context context;
	/**
	 * Set only inside DownloadTask.run, so installApk depends on a download having already run in
	 * this instance.
	 */
	private String downloadDir;
	private String apkFileName = "newbluecollar.apk";
	/**
	 * Percentage written by the download thread and read by the handler when message 1 arrives.
	 */
	private int progress;
	/**
	 * Reset by startDownload and polled by the download loop after each chunk is written.
	 */
	private boolean downloadCancelled = false;
	private ProgressBar progressBar;
	private Dialog downloadDialog;
	private AppCompatDialog updateDialog;
	/**
	 * Gate for checkUpdate: false while a request is in flight, and true again once it ends or a
	 * flow is closed.
	 */
	private boolean canCheck = true;
	/**
	 * Holds the current update-request subscription; checkUpdate clears it before subscribing
	 * again.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, and that
	 * thread also runs the dialog and view calls below.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Dispatches on msg.what: 0 check result, 1 progress, 2 download finished, 3 start
			// download, 4 dismiss and cancel.
			int i = msg.what;
			if (i != 0)
			{
				if (i != 1)
				{
					if (i != 2)
					{
						if (i != 3)
						{
							if (i == 4)
							{
								// Closes the progress dialog and raises the cancel flag, so the
								// download loop stops after its current chunk.
								if (downloadDialog.isShowing())
								{
									downloadDialog.dismiss();
								}
								cancelDownload();
							}
						}
						else
						{
							// Closes the prompt first; showDownloadDialog then opens the progress
							// dialog and starts the download itself.
							if (updateDialog.isShowing())
							{
								updateDialog.dismiss();
							}
							UpdateReply updateReply = (UpdateReply) msg.obj;
							showDownloadDialog(updateReply);
						}
					}
					else
					{
						if (downloadDialog.isShowing())
						{
							downloadDialog.dismiss();
						}
						// Re-enabled before installing, so a later check is not blocked if the
						// install screen is left.
						canCheck = true;
						installApk();
					}
				}
				else
				{
					progressBar.setProgress(progress);
				}
			}
			else
			{
				// Shows the prompt only for a strictly higher remote version code; otherwise it
				// reopens checks and shows a toast.
				UpdateReply updateReply2 = (UpdateReply) msg.obj;
				if (isNewerVersion(updateReply2))
				{
					showUpdateDialog(updateReply2);
				}
				else
				{
					canCheck = true;
					Toast.makeText(context, context.getResources().getString(R.string.no_update_tips), Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	public UpdateManager(Context context)
	{
		this.context = context;
	}

	/**
	 * progressBar must be assigned before startDownload runs, because progress messages from the
	 * new thread write to it.
	 */
	private void showDownloadDialog(UpdateReply reply)
	{
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context, R.style.Theme_AlertDialog_XHT);
		builder.setTitle(R.string.soft_updating);
		View view = LayoutInflater.from(this.context).inflate(R.layout.update_download_dialog, null);
		this.progressBar = view.findViewById(R.id.download_progress);
		builder.setView(view);
		// Cancelling only raises the flag; the thread stops after its next write and leaves the
		// partial file in place.
		builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				cancelDownload();
				canCheck = true;
			}
		});
		this.downloadDialog = builder.create();
		this.downloadDialog.show();
		((androidx.appcompat.app.AlertDialog) this.downloadDialog).getButton(-2).setTextColor(this.context.getResources().getColor(R.color.black_40));
		((androidx.appcompat.app.AlertDialog) this.downloadDialog).getButton(-2).setBackgroundColor(this.context.getResources().getColor(cn.jiguang.imui.R.color.white));
		this.startDownload(reply);
	}

	/**
	 * Does nothing if a prompt is already showing or the Activity is finishing, which avoids
	 * stacked dialogs and showing a window on a finishing Activity.
	 */
	private void showUpdateDialog(final UpdateReply reply)
	{
		if (this.updateDialog == null || !this.updateDialog.isShowing())
		{
			if (this.context instanceof Activity && !((Activity) this.context).isFinishing())
			{
				View view = View.inflate(this.context, R.layout.update_dialog, null);
				((TextView) view.findViewById(R.id.text_message)).setText(R.string.there_is_a_update);
				// The changelog is read as HTML, so tags from the server are rendered rather than
				// shown as text.
				if (!TextUtils.isEmpty(reply.changeLog))
				{
					((TextView) view.findViewById(R.id.text_changelog)).setText(Html.fromHtml(reply.changeLog));
				}

				((TextView) view.findViewById(R.id.text_version_name)).setText(this.context.getString(R.string.text_upgrade_version) + reply.versionName);
				((TextView) view.findViewById(R.id.text_apk_size)).setText(this.context.getString(R.string.text_upgrade_size) + FileUtils.formatFileSize(reply.fileSize));
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context, cn.jiguang.imui.R.style.Theme_AppCompat_Light_Dialog_Alert);
				builder.setTitle(R.string.soft_update_title);
				builder.setView(view);
				// Confirming posts message 3 with the reply instead of starting directly, so the
				// handler dismisses this prompt before the progress dialog opens.
				builder.setPositiveButton(this.context.getString(R.string.update_now), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						Message message = handler.obtainMessage();
						message.obj = reply;
						message.what = 3;
						handler.sendMessage(message);
					}
				});
				builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						canCheck = true;
						dialog.dismiss();
					}
				});
				// The back key may close the prompt, but a touch outside it may not.
				builder.setCancelable(true);
				this.updateDialog = builder.create();
				this.updateDialog.setCanceledOnTouchOutside(false);
				this.updateDialog.show();
				((androidx.appcompat.app.AlertDialog) this.updateDialog).getButton(-2).setTextColor(this.context.getResources().getColor(R.color.black_40));
				((androidx.appcompat.app.AlertDialog) this.updateDialog).getButton(-2).setBackgroundColor(this.context.getResources().getColor(cn.jiguang.imui.R.color.white));
				((androidx.appcompat.app.AlertDialog) this.updateDialog).getButton(-1).setTextColor(this.context.getResources().getColor(R.color.black_40));
				((androidx.appcompat.app.AlertDialog) this.updateDialog).getButton(-1).setBackgroundColor(this.context.getResources().getColor(cn.jiguang.imui.R.color.white));
			}
		}
	}

	private int compareVersion(String version, String otherVersion)
	{
		int result = 1;
		if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(otherVersion))
		{
			try
			{
				String[] parts = version.split("\\.");
				String[] otherParts = otherVersion.split("\\.");
				int length;
				if (parts.length >= otherParts.length)
				{
					length = otherParts.length;
				}
				else
				{
					length = parts.length;
				}

				int index = 0;

				while (true)
				{
					if (index >= length)
					{
						// Equal common prefix: a shorter version is older, otherwise 1
						if (parts.length < otherParts.length)
						{
							result = -1;
						}
						break;
					}

					int part = Integer.parseInt(parts[index]);
					if (part != Integer.parseInt(otherParts[index]))
					{
						result = part - Integer.parseInt(otherParts[index]);
						break;
					}

					++index;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * A null URL starts no thread. The cancel flag is cleared before starting so an earlier cancel
	 * does not stop the new download.
	 */
	private void startDownload(UpdateReply reply)
	{
		String downloadUrl = reply.downloadUrl;
		if (downloadUrl != null)
		{
			this.downloadCancelled = false;
			(new Thread(new DownloadTask(downloadUrl))).start();
		}
	}

	/**
	 * Returns 0 if the lookup fails, so any positive remote version code then counts as newer.
	 */
	private int getVersionCode(Context context)
	{
		int versionCode = 0;

		try
		{
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0x4000).versionCode;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return versionCode;
	}

	private String getVersionName(Context context)
	{
		String versionName = "";

		try
		{
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0x4000).versionName;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * Returns silently if no file is found, and deletes an archive whose identity does not match
	 * before any installer is opened.
	 */
	private void installApk()
	{
		File apkFile = new File(this.downloadDir, this.apkFileName);
		if (!apkFile.exists())
		{
			return;
		}

		if (!isSignedAsInstalledApp(apkFile))
		{
			apkFile.delete();
			return;
		}

		Intent intent = new Intent("android.intent.action.VIEW");
		Uri uri;
		Uri providerUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			providerUri = FileProvider.getUriForFile(this.context, "com.garnovik.newbluecollar.JSharefileprovider", apkFile);
			uri = providerUri;
		} else
		{
			uri = Uri.parse("file://" + apkFile.toString());
		}

		// The read grant lets the installer open the content URI.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		StringBuilder logMessage = new StringBuilder();
		logMessage.append("installApk: ");
		logMessage.append(uri);
		this.context.startActivity(intent);
	}

	/**
	 * Returns false if the archive cannot be parsed, has no signatures, or our own package info
	 * cannot be read.
	 */
	private boolean isSignedAsInstalledApp(File apkFile)
	{
		PackageManager packageManager = this.context.getPackageManager();
		PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0)
		{
			return false;
		}

		try
		{
			PackageInfo ownInfo = packageManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] ownSignatures = ownInfo.signatures;
			// Arrays.equals compares the signature arrays element by element in order, so both
			// need the same signers in the same order.
			return this.context.getPackageName().equals(archiveInfo.packageName)
					&& ownSignatures != null
					&& Arrays.equals(ownSignatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	private boolean isPackageInstalled(String packageName)
	{
		PackageManager packageManager = this.context.getPackageManager();

		try
		{
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	/**
	 * The server sends versionCode as a string, e.g. "57" against installed 56 is newer, and "56"
	 * is not. A null or non-numeric value throws and yields false.
	 */
	private boolean isNewerVersion(UpdateReply reply)
	{
		boolean defaultResult = false;
		boolean newer = defaultResult;
		if (reply != null)
		{
			try
			{
				String versionCode = reply.versionCode;
				boolean greater = Integer.parseInt(reply.versionCode) > this.getVersionCode(this.context);
				newer = greater;
			} catch (Exception e)
			{
				e.printStackTrace();
				newer = defaultResult;
			}
		}

		return newer;
	}

	public void cancelDownload()
	{
		this.downloadCancelled = true;
	}

	public void checkUpdate()
	{
		// Allows one check at a time; canCheck is set true again by any reply or request error,
		// the cancel buttons, the no-update path and a finished or failed download.
		if (this.canCheck)
		{
			this.canCheck = false;
			// Disposes any earlier subscription before the new request is made.
			this.disposables.clear();
			Map<String, String> headers = new HashMap<>();
			headers.put("Content-Type", "application/json");
			// The request runs on the io scheduler and its callbacks come back on the main thread.
			RetrofitManager.getInstance().createService(AppBEApi.class).getUpdate(headers, "app_new_blue_collar").subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<UpdateReply>>()
			{
				@Override
				public void onComplete()
				{
				}

				@Override
				public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable throwable)
				{
					throwable.getMessage();
					canCheck = true;
					ToastUtils.showToast(context, R.string.request_data_exception);
				}

				@Override
				public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<UpdateReply> model)
				{
					canCheck = true;
					if (model != null)
					{
						UpdateReply data = model.data;
						// A reply without data is dropped with no message, but canCheck has
						// already been reset above.
						if (data != null)
						{
							// Passes the reply to the handler as message 0, where the version
							// comparison happens.
							Message message = handler.obtainMessage();
							message.obj = data;
							message.what = MSG_CHECK_RESULT;
							handler.sendMessage(message);
						}

					}
				}

				@Override
				public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable disposable)
				{
					disposables.add(disposable);
				}
			});
		}
	}

	/**
	 * Builds a path in the external download folder, which is not where DownloadTask writes; the
	 * download goes to the app cache directory.
	 */
	public String getDownloadPath()
	{
		StringBuilder path = new StringBuilder();
		path.append(Environment.getExternalStorageDirectory());
		path.append("/download/");
		path.append(this.apkFileName);
		return path.toString();
	}

	/**
	 * Runs on its own thread and streams the URL into cacheDir/apkFileName, replacing any earlier
	 * file.
	 */
	public class DownloadTask implements Runnable
	{
		private String url = "";

		public DownloadTask(String url)
		{
			this.url = url;
		}

		public void run()
		{
			try
			{
				StringBuilder dirPath = new StringBuilder();
				dirPath.append(context.getCacheDir());
				dirPath.append("/");
				// Publishes the directory that installApk later uses to find the file.
				downloadDir = dirPath.toString();
				URL downloadUrl = new URL(this.url);
				HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
				connection.connect();
				// The percentage is total read over this length, e.g. 1024 of 2048 bytes gives 50.
				// An unknown length gives -1 and a negative percentage.
				int contentLength = connection.getContentLength();
				InputStream inputStream = connection.getInputStream();
				File dir = new File(downloadDir);
				if (!dir.exists())
				{
					dir.mkdir();
				}

				File apkFile = new File(downloadDir, apkFileName);
				if (apkFile.exists())
				{
					apkFile.delete();
				}

				FileOutputStream outputStream = new FileOutputStream(apkFile);
				byte[] buffer = new byte[1024];
				int downloaded = 0;

				float percent;
				while (true)
				{
					// The end-of-stream read returns -1, so the last total is one short, e.g. 2047
					// of 2048 gives 99, before message 2 is sent.
					int read = inputStream.read(buffer);
					int total = downloaded + read;
					percent = (float) total / (float) contentLength * 100.0F;
					progress = (int) percent;
					handler.sendEmptyMessage(MSG_PROGRESS);
					if (read <= 0)
					{
						handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
						break;
					}

					outputStream.write(buffer, 0, read);
					downloaded = total;
					// Checked after the write, so one more chunk is saved. A cancelled loop sends
					// no message 2, so nothing is installed.
					if (downloadCancelled)
					{
						break;
					}
				}

				outputStream.close();
				inputStream.close();
			} catch (MalformedURLException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
				// Posted to the handler's thread so the flag reset and the toast run there rather
				// than on the download thread.
				handler.post(new Runnable()
				{
					public void run()
					{
						canCheck = true;
						ToastUtils.showToast(context, R.string.request_data_exception);
					}
				});
			}

			// Reached after a normal or cancelled finish and after either caught exception.
			downloadDialog.dismiss();
		}
	}
}
