/*
 * Defines the content URIs, column names and fixed projections that the app-recommend provider,
 * its database helper and its callers share. Recommends and Downloads each pair a CONTENT_URI
 * under one authority with a Query projection whose array order is what cursor column indices
 * refer to. The column interfaces hold the names the tables are created with.
 */
package com.baidu.netdisk.preview.apprecommend.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

public class AppRecommendContract {
	private static final String TAG = "DownloadContract";

	public static final String CONTENT_AUTHORITY = AppInfo.PACKAGE_NAME
			+ ".app_recommend";
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ CONTENT_AUTHORITY);

	public static class Recommends implements BaseColumns, RecommendColumns {

		public static final Uri CONTENT_URI = AppRecommendContract.CONTENT_URI
				.buildUpon().appendPath("recommends").build();

		public interface Query {

			/**
			 * The order matches the recommends table's creation order, so index 8 is PKG_NAME and
			 * index 10 is sort; reordering changes what those indices point to.
			 */
			String[] projection = new String[] {
					_ID,//0
					recommendIdColumn, //1
					TITLE, //2
					fileTypesColumn, //3
					dlUrlColumn, //4
					iconUrlColumn, //5
					versionCodeColumn, //6
					VERSION_NAME, //7
					PKG_NAME, //8
					openTypeColumn, //9
					sortColumn	//10

			};
		}
	}

	interface RecommendColumns {

		/**
		 * 服务器端推荐id
		 */
		String recommendIdColumn = "recommend_id";

		/**
		 * 标题
		 */
		String TITLE = "title";
		/**
		 * 文件类型
		 */
		String fileTypesColumn = "file_types";
		/**
		 * 下载地址
		 */
		String dlUrlColumn = "dl_url";
		/**
		 * 图标地址
		 */
		String iconUrlColumn = "icon_url";
		/**
		 * 版本号
		 */
		String versionCodeColumn = "version_code";
		/**
		 * 版本名
		 */
		String VERSION_NAME = "version_name";
		/**
		 * 包名
		 */
		String PKG_NAME = "pkg_name";
		/**
		 * 打开类型
		 */
		String openTypeColumn = "open_type";
		/**
		 * 权重
		 */
		String sortColumn = "sort";
	}

	public static class Downloads extends TransferContract.DownloadTasks implements
			PackageColumns {

		/**
		 * Redeclared here, hiding the inherited field. The scheduler and processing URIs built
		 * from it are the ones the provider notifies when state or offset_size change.
		 */
		public static final Uri CONTENT_URI = Uri
				.parse("content://" + AppRecommendContract.CONTENT_AUTHORITY + "/downloads");

		public static final Uri schedulerUri = Downloads.CONTENT_URI.buildUpon()
				.appendPath("scheduler").build();

		public static final Uri processingUri = Downloads.CONTENT_URI.buildUpon()
				.appendPath("processing").build();

		public interface Query {

			/**
			 * Each constant is the position of its column in projection below; for example, STATE
			 * = 5 reads "state", so keep both in step.
			 */
			int ID = 0;
			int packageName = 1;
			int localUrl = 2;
			int remoteUrl = 3;
			int SIZE = 4;
			int STATE = 5;
			int offsetSize = 6;
			int extraInfoNum = 7;

			String[] projection = new String[] {
					"_id",//0
					PackageColumns.PACKAGE_NAME,//1
					"local_url",//2
					"remote_url",//3
					"size",//4
					"state",//5
					"offset_size",//6
					"extra_info_num"//7

			};
		}

	}

	interface PackageColumns {

		String PACKAGE_NAME = "package_name";

	}
}
