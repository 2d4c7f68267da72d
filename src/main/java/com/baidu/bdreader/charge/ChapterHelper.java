/*
 * Parses a per-page integer array and a chapter-entry array into chapter models, then answers
 * lookups by index, page number (jsonId) and paragraph position. The constructor takes each
 * entry's end from the start of the entry after it. It numbers level-1 entries with chapterId and
 * points lower-level entries to the preceding level-1 entry. Level-1 entries also go into their
 * own list, which the binary searches expect to be ordered by startJsonId. On empty or unparsable
 * input all lists stay empty and hasError returns true.
 */
package com.baidu.bdreader.charge;

import android.text.TextUtils;

import com.baidu.bdreader.charge.model.ChapterInfoModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChapterHelper {

	// 解析错误标志
	private boolean isError = false;

	// 每页的开始段
	private ArrayList<Integer> paraOfPageList;

	// 总共目录
	private ArrayList<ChapterInfoModel> chapterInfos;

	// 一级目录
	private ArrayList<ChapterInfoModel> chapterLv1Infos;

	public boolean hasError() {
		return isError;
	}

	/**
	 * Index is 0-based in JSON order, so it equals an entry's id minus 1; an out-of-range index
	 * returns null.
	 */
	public ChapterInfoModel getChapterInfo(int index) {
		if (chapterInfos != null && chapterInfos.size() > index && index >= 0) {
			return chapterInfos.get(index);
		}
		return null;
	}

	/**
	 * Compares jsonIds only and returns the first level-1 entry whose pages enclose the given
	 * span.
	 */
	public ChapterInfoModel getChapterLv1Info(int startJsonId, int endJsonId) {
		for (int i = 0; i < chapterLv1Infos.size(); i++) {
			ChapterInfoModel chapterInfo = chapterLv1Infos.get(i);
			if (chapterInfo.startJsonId <= startJsonId
					&& chapterInfo.endJsonId >= endJsonId) {
				return chapterInfo;
			}
		}
		return null;
	}

	/**
	 * Positions compare as (jsonId, paraId) pairs. Lower-level entries are tried first, from the
	 * last backwards, taking one that ends inside the range or spans it. Level-1 entries are tried
	 * only if none match, and may also match by starting inside. Example: for page 3 para 1 to
	 * page 4 para 10, a sub-entry ending at page 4 para 2 matches.
	 */
	public ChapterInfoModel getChapterInPosition(int jsonStart, int paraStart,
			int jsonEnd, int paraEnd) {
		// 先获取子标题，再获取父标题
		for (int i = chapterInfos.size() - 1; i >= 0; i--) {
			ChapterInfoModel chapterInfo = chapterInfos.get(i);
			if (chapterInfo.level == 1) {
				continue;
			}
			boolean endInTitle = (chapterInfo.endJsonId > jsonStart || chapterInfo.endJsonId == jsonStart && chapterInfo.endParaId >= paraStart)
					&& (chapterInfo.endJsonId < jsonEnd || chapterInfo.endJsonId == jsonEnd && chapterInfo.endParaId <= paraEnd);

			boolean coverInTitle = (chapterInfo.startJsonId < jsonStart || chapterInfo.startJsonId == jsonStart && chapterInfo.startParaId <= paraStart)
					&& (chapterInfo.endJsonId > jsonEnd || chapterInfo.endJsonId == jsonEnd && chapterInfo.endParaId >= paraEnd);
			if (endInTitle || coverInTitle) {
				return chapterInfo;
			}
		}
		for (int i = chapterLv1Infos.size() - 1; i >= 0; i--) {
			ChapterInfoModel chapterInfo = chapterLv1Infos.get(i);
			boolean startInTitle = (chapterInfo.startJsonId > jsonStart || chapterInfo.startJsonId == jsonStart && chapterInfo.startParaId >= paraStart)
					&& (chapterInfo.startJsonId < jsonEnd || chapterInfo.startJsonId == jsonEnd && chapterInfo.startParaId <= paraEnd);

			boolean endInTitle = (chapterInfo.endJsonId > jsonStart || chapterInfo.endJsonId == jsonStart && chapterInfo.endParaId >= paraStart)
					&& (chapterInfo.endJsonId < jsonEnd || chapterInfo.endJsonId == jsonEnd && chapterInfo.endParaId <= paraEnd);
			boolean coverInTitle = (chapterInfo.startJsonId < jsonStart || chapterInfo.startJsonId == jsonStart && chapterInfo.startParaId <= paraStart)
					&& (chapterInfo.endJsonId > jsonEnd || chapterInfo.endJsonId == jsonEnd && chapterInfo.endParaId >= paraEnd);
			if (startInTitle || endInTitle || coverInTitle) {
				return chapterInfo;
			}
		}
		return null;
	}

	public ArrayList<Integer> getParaOfPageList() {
		return paraOfPageList;
	}

	public int getChapterListSize() {
		return chapterInfos.size();
	}

	public ChapterInfoModel getFirstChapterLv1InfoModel() {
		if (chapterLv1Infos.size() == 0) {
			return null;
		} else {
			return chapterLv1Infos.get(0);
		}
	}

	public ChapterInfoModel getLastChapterLv1InfoModel() {
		if (chapterLv1Infos.size() == 0) {
			return null;
		} else {
			return chapterLv1Infos.get(chapterLv1Infos.size() - 1);
		}
	}

	/**
	 * 根据jsonId来计算该页是第几章
	 */
	public int getChapterIndex(int jsonId) {
		int chapterIndex = 0;
		int size = chapterLv1Infos.size();
		if (size == 0) {
			return 0;
		}
		// Keeps mid as a bound rather than mid±1, so the range narrows until first and last are
		// adjacent or equal. It then picks last if it starts at or before jsonId, else first.
		// Example with starts 1, 10, 20 and jsonId 15: mid=1 moves first to 1, then page 20 is
		// past 15, so entry 1's chapterId is returned. A jsonId before the first start maps to the
		// first entry.
		int first = 0;
		int last = chapterLv1Infos.size() - 1;
		while (first <= last) {
			if (last == first + 1) {
				ChapterInfoModel info = chapterLv1Infos.get(last);
				if (info != null) {
					if (info.startJsonId > jsonId) {
						info = chapterLv1Infos.get(first);
						if (info != null) {
							chapterIndex = info.chapterId;
						}
					} else {
						chapterIndex = info.chapterId;
					}
				}
				break;
			} else if (first == last) {
				ChapterInfoModel info = chapterLv1Infos.get(first);
				if (info != null) {
					chapterIndex = info.chapterId;
				}
				break;
			}
			int mid = (first + last) / 2;
			ChapterInfoModel info = chapterLv1Infos.get(mid);
			if (info == null) {
				break;
			}
			if (info.startJsonId < jsonId) {
				first = mid;
			} else if (info.startJsonId > jsonId) {
				last = mid;
			} else {
				chapterIndex = info.chapterId;
				break;
			}
		}
		return chapterIndex;
	}

	/**
	 * Runs the same search as getChapterIndex but returns the entry itself; null only for an empty
	 * list or a null entry.
	 */
	public ChapterInfoModel getChapterInfoModel(int jsonId) {
		int size = chapterLv1Infos.size();
		if (size == 0) {
			return null;
		}
		int first = 0;
		int last = chapterLv1Infos.size() - 1;
		ChapterInfoModel info = null;
		while (first <= last) {
			if (last == first + 1) {
				info = chapterLv1Infos.get(last);
				if (info != null && info.startJsonId > jsonId) {
					info = chapterLv1Infos.get(first);
				}
				break;
			} else if (first == last) {
				info = chapterLv1Infos.get(first);
				break;
			}
			int mid = (first + last) / 2;
			info = chapterLv1Infos.get(mid);
			if (info == null) {
				break;
			}
			if (info.startJsonId < jsonId) {
				first = mid;
			} else if (info.startJsonId > jsonId) {
				last = mid;
			} else {
				break;
			}
		}
		return info;
	}

	/**
	 * 根据各章节的情况和是否需要购买，返回boolean[]
	 * 
	 * @param size
	 *            全书的页数
	 * @param needPay
	 *            是否需要支付整书
	 */
	public boolean[] getChapterLevel1Info(int size, boolean needPay) {
		// Builds one flag per page index. With chapters, true marks only a page where a level-1
		// entry other than the first starts, and pages past the last entry's end stay false.
		if (size <= 0) {
			return null;
		}
		boolean[] isChargePara = new boolean[size];
		int curPage = 0;
		if (chapterLv1Infos != null && chapterLv1Infos.size() > 0) {
			if (needPay) {
				// 封面/书籍信息
				if (curPage < size) {
					isChargePara[curPage++] = false;
				}
				// 简介/版权信息/目录
				if (curPage < size) {
					isChargePara[curPage++] = false;
				}
			}
			int lasEnd = 1;
			for (int i = 0; i < chapterLv1Infos.size() && curPage < size; i++) {
				ChapterInfoModel info = chapterLv1Infos.get(i);
				int start = info.startJsonId;
				int end = info.endJsonId;
				// Pages are walked from jsonId 1 up to each entry's end, so j maps to index j-1,
				// or j+1 when needPay reserves the first two indices. Example without needPay:
				// entries 1-4 and 5-9 give false for indices 0-3, true at 4, and false for 5-8.
				for (int j = lasEnd; j <= end && curPage < size; j++) {
					if (j == start && i != 0) {
						isChargePara[curPage++] = true;
					} else {
						isChargePara[curPage++] = false;
					}
				}
				lasEnd = end + 1;
			}
		} else {
			// With no level-1 entries, every page is true except index 0, and also indices 1 and 2
			// when needPay.
			for (int i = 0; i < size; i++) {
				if (i == 0) {
					// 封面
					isChargePara[i] = false;
				} else if (i == 1 || i == 2) {
					// 简介版权目录在未加载之前也不支持需要购买
					if (needPay) {
						isChargePara[i] = false;
					} else {
						isChargePara[i] = true;
					}
				} else {
					isChargePara[i] = true;
				}
			}
		}
		return isChargePara;
	}

	/**
	 * 针对章节信息进行处理解析
	 */
	public ChapterHelper(String paraJson, String baikeJson) {
		paraOfPageList = new ArrayList<Integer>();
		chapterInfos = new ArrayList<ChapterInfoModel>();
		chapterLv1Infos = new ArrayList<ChapterInfoModel>();
		try {
			if (TextUtils.isEmpty(paraJson) || TextUtils.isEmpty(baikeJson)) {
				isError = true;
				return;
			}
			// A top-level value that is not an array throws ClassCastException, which the catch
			// below turns into the error state.
			JSONArray paraArray = (JSONArray) new JSONTokener(paraJson).nextValue();
			for (int i = 0; i < paraArray.length(); i++) {
				paraOfPageList.add(paraArray.getInt(i));
			}
			// 开始处理章节信息
			JSONArray baikeInfoArray = (JSONArray) new JSONTokener(baikeJson).nextValue();
			JSONObject jsonObj;
			ChapterInfoModel model = null;
			ChapterInfoModel lastParentModel = null;
			int chapterid = 0;
			for (int i = 0; i < baikeInfoArray.length(); i++) {
				jsonObj = baikeInfoArray.optJSONObject(i);
				model = new ChapterInfoModel(jsonObj);
				model.id = i + 1;
				// 针对一级章节需要将其之前的二级章节的结尾填上
				if (model.level == 1) {
					if (lastParentModel != null) {
						if (model.startParaId == 1) {
							lastParentModel.setEndJsonId(
									(model.startJsonId - 1) < 0 ? 0
											: (model.startJsonId - 1));
							lastParentModel.setEndParaId(paraOfPageList
									.get((lastParentModel.endJsonId - 1) < 0 ? 0
											: (lastParentModel.endJsonId - 1)));
						} else {
							lastParentModel.setEndJsonId(model.startJsonId);
							lastParentModel.setEndParaId((model.startParaId - 1) < 0 ? 0
									: (model.startParaId - 1));
						}
					}
					lastParentModel = model;
				}
				// 获得前一章
				if (i > 0) {

					// The entry just before is closed the same way when it is not level 1; level-1
					// entries get their end only from the step above.
					ChapterInfoModel lastModel = chapterInfos.get(i - 1);
					if (lastModel.level != 1) {
						if (model.startParaId == 1) {
							lastModel.setEndJsonId((model.startJsonId - 1) < 0 ? 0
									: model.startJsonId - 1);
							lastModel.setEndParaId(paraOfPageList
									.get((lastModel.endJsonId - 1) < 0 ? 0
											: (lastModel.endJsonId - 1)));
						} else {
							lastModel.setEndJsonId(model.startJsonId);
							lastModel.setEndParaId((model.startParaId - 1) < 0 ? 0
									: model.startParaId - 1);
						}
					}

				}
				// 判断是否是最后一章，且之前已有一级章节
				if (i == baikeInfoArray.length() - 1 && lastParentModel != null) {
					int length = paraOfPageList.size();
					// 所在一级章节的结尾是全部页面
					lastParentModel.setEndJsonId(length);
					lastParentModel.setEndParaId(paraOfPageList
							.get(length - 1));
					// 当前章节的结尾也是全部页面
					model.setEndJsonId(length);
					model.setEndParaId(paraOfPageList.get(length - 1));
				}
				// chapterId counts level-1 entries seen so far, so a lower-level entry shares its
				// parent's number and entries before any level-1 one get 0.
				if (model.level == 1) {
					chapterid++;
				}
				model.chapterId = chapterid;
				if (model.level != 1) {
					model.parentChapter = lastParentModel;
				} else {
					model.parentChapter = null;
				}
				chapterInfos.add(model);
				if (model.level == 1) {
					chapterLv1Infos.add(model);
				}
			}
			isError = false;
		} catch (Exception e) {
			isError = true;
			paraOfPageList.clear();
			chapterInfos.clear();
			chapterLv1Infos.clear();
		}

	}
}
