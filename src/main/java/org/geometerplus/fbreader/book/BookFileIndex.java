/*
 * Mirrors part of the file system as a tree of FileNode objects and tracks which nodes changed
 * after they were loaded from the BookCollection. A node can be found by its (name, parent) key,
 * by its stored id or by its ZLFile, and ZLFiles are rebuilt from nodes on demand and cached.
 * updatePhysicalFile compares sizes and records new or vanished nodes in addedNodes and
 * removedNodes. scheduleScan hands the whole index to a ScanCallback that the collection executes.
 */
package org.geometerplus.fbreader.book;

import reader.base.core.common.tree.FileTree;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import org.geometerplus.zlibrary.core.filesystem.ZLArchiveEntryFile;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.filesystem.ZLPhysicalFile;

public final class BookFileIndex
{
	/**
	 * Two caches pointing in opposite directions: getOrCreateNode fills file-to-node, and
	 * getNodeFile fills node-to-file.
	 */
	private final HashMap<ZLFile,FileNode> nodesByFile = new HashMap<ZLFile,FileNode>();
	private final HashMap<FileNode,ZLFile> filesByNode = new HashMap<FileNode,ZLFile>();

	/**
	 * Every known node, loaded or created, keyed by its name and parent node; createNode checks
	 * this map so one (name, parent) pair never gets two nodes.
	 */
	final HashMap<FileNodeKey, FileNode> nodesByKey = new HashMap<FileNodeKey, FileNode>();
	private final HashMap<Long, FileNode> nodesById = new HashMap<Long, FileNode>();

	/**
	 * Insertion-ordered change sets; markSubtreeRemoved and markChildrenAdded cancel an entry in
	 * the opposite set instead of recording a node in both.
	 */
	final LinkedHashSet<FileNode> addedNodes = new LinkedHashSet<FileNode>();
	final LinkedHashSet<FileNode> removedNodes = new LinkedHashSet<FileNode>();

	final BookCollection collection;

	public BookFileIndex(BookCollection collection)
	{
		this.collection = collection;

		indexNodes(collection.loadFileNodes());
	}

	BookFileIndex(BookCollection collection, long fileId)
	{
		this.collection = collection;

		indexNodes(collection.loadFileNodesById(fileId));
	}

	public BookFileIndex(BookCollection collection, ZLFile file)
	{
		this.collection = collection;

		indexNodes(collection.loadFileNodesForFile(file));
	}

	private FileNode createNode(String name, FileNode parent)
	{
		FileNodeKey key = new FileNodeKey(name, parent);
		FileNode node = nodesByKey.get(key);
		if (node == null)
		{
			node = new FileNode(name, parent);
			nodesByKey.put(key, node);
			addedNodes.add(node);
		}
		return node;
	}

	private ZLFile getNodeFile(FileNode node)
	{
		if (node == null)
		{
			return null;
		}
		ZLFile file = filesByNode.get(node);
		if (file == null)
		{
			// Resolves the parent first, recursively up to a root whose parent is null, then
			// builds this entry under it; a null result is not cached, so it is retried on the
			// next call.
			file = ZLFile.createFile(getNodeFile(node.parent), node.name);
			if (file != null)
			{
				filesByNode.put(node, file);
			}
		}
		return file;
	}

	private void indexNodes(Collection<FileNode> nodes)
	{
		for(FileNode node : nodes)
		{
			// Loaded nodes are registered without entering addedNodes, so only nodes created
			// afterwards count as added.
			nodesByKey.put(new FileNodeKey(node.name, node.parent), node);
			nodesById.put(node.id, node);
		}
	}

	private void markSubtreeRemoved(FileNode node)
	{
		for(FileNode subnode : node.getChildren())
		{
			// A child created in this session and now gone simply cancels out; an older child is
			// recorded as removed. The recursion covers the whole subtree.
			if (addedNodes.contains(subnode))
			{
				addedNodes.remove(subnode);
			}
			else
			{
				removedNodes.add(subnode);
			}
			markSubtreeRemoved(subnode);
		}
	}

	private void markChildrenAdded(ZLFile file)
	{
		for(ZLFile subfile : file.children())
		{
			FileNode subnode = getOrCreateNode(subfile);
			// Reverse of markSubtreeRemoved: a child marked removed earlier and found again is
			// just un-removed, otherwise it is recorded as added.
			if (removedNodes.contains(subnode))
			{
				removedNodes.remove(subnode);
			}
			else
			{
				addedNodes.add(subnode);
			}
			markChildrenAdded(subfile);
		}
	}

	private FileNode getOrCreateNode(ZLFile file)
	{
		if (file == null)
		{
			return null;
		}
		FileNode node = nodesByFile.get(file);
		if (node == null)
		{
			// Builds the chain of nodes from the root down, since the parent node must exist
			// before the key for this name can be formed.
			node = createNode(file.getLongName(), getOrCreateNode(file.getParent()));
			nodesByFile.put(file, node);
		}
		return node;
	}

	public List<ZLFile> getArchiveEntries(ZLFile file)
	{
		FileTree<FileNode> node = getOrCreateNode(file);
		// Entries come from the child nodes, skipping those marked removed; a file with no known
		// children yields an empty list.
		if (!node.hasChildren()) {
			return Collections.emptyList();
		}
		LinkedList<ZLFile> list = new LinkedList<ZLFile>();
		for(FileNode subnode : node.getChildren())
		{
			if (!removedNodes.contains(subnode))
			{
				list.add(ZLArchiveEntryFile.createArchiveEntryFile(file, subnode.name));
			}
		}
		return list;
	}

	public ZLFile getFileById(long fileId)
	{
		return getNodeFile(nodesById.get(fileId));
	}

	public void scheduleScan()
	{
		collection.execute(new ScanCallback(this));
	}

	public boolean updatePhysicalFile(ZLPhysicalFile file, boolean scanSubdirectories)
	{
		if (file == null)
		{
			// A null file counts as unchanged, like a file whose size still matches; true means
			// nothing was updated.
			return true;
		}
		long size = file.size();
		FileNode node = getOrCreateNode(file);
		if (node.size == size)
		{
			return true;
		}

		node.size = size;
		// An epub file, or any file when subdirectories are not scanned, is marked as one changed
		// node; otherwise its old subtree is marked removed and the current children are walked
		// and re-added.
		if (!scanSubdirectories || "epub".equals(file.getExtension()))
		{
			addedNodes.add(node);
		}
		else
		{
			markSubtreeRemoved(node);
			addedNodes.add(node);
			markChildrenAdded(file);
		}
		return false;
	}

	public long getFileId(ZLFile file)
	{
		final FileNode node = getOrCreateNode(file);
		if (node == null)
		{
			return -1;
		}
		// An id of -1 means the node has no stored id yet, so a scan is queued, and the caller
		// still gets -1 for now.
		if (node.id == -1)
		{
			scheduleScan();
		}
        return node.id;
	}

	static final class FileNodeKey
	{
		private final String name;
		private final FileNode parent;

		FileNodeKey(String name, FileNode parent)
		{
			this.name = name;
			this.parent = parent;
		}

		@Override
		public boolean equals(Object o)
		{
			if (this == o)
			{
				return true;
			}
			if (!(o instanceof FileNodeKey))
			{
				return false;
			}
			FileNodeKey key = (FileNodeKey)o;
			return name.equals(key.name) && org.geometerplus.zlibrary.core.util.ObjectUtil.equals(parent, key.parent);
		}

		@Override
		public int hashCode()
		{
			final FileNode p = parent;
			// Consistent with equals: equal keys share a name and an equal parent, so their sums
			// match; a root key hashes as its name alone.
			return p == null ? name.hashCode() : p.hashCode() + name.hashCode();
		}
	}
}
