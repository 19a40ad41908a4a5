/*
 * Implements several unrelated callback interfaces in one class. It has two untyped slots, first
 * and second, whose meaning depends on the constructor used; some methods also branch on kind. The
 * write-tree methods resolve, computeUpdates, checkWrite and lookup treat first as a NodePath and
 * second as PendingWrites. Other methods cast the slots to Resources and a package name, a socket
 * and client, a SparseIntArray cache and checker, a ViewPager and Rect, or observers. A method
 * whose casts do not match the slots fails with ClassCastException, so each instance fits only the
 * methods its constructor prepared.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MultiTypeHandler
        implements EventListener2,
        SingleResultObserver,
        EmitterSource,
        WindowInsetsListener,
        OnSuccessListener,
        zzo 
{

    /**
     * Selects the branch in onSubscribe, onError and onSuccess; the other methods ignore it.
     */
    public final int kind;

    /**
     * Meaning depends on the constructor; each constructor states what it stores here and in
     * second.
     */
    public final Object first;
    public final Object second;

    /**
     * Returns the complete write at first plus path when there is one. Otherwise, when the cached
     * view includes that child, returns the child writes applied to the cached child. Otherwise
     * returns null.
     */
    public TreeNode resolve(NodeKey path, CachedView viewProcess) 
    {

        PendingWrites writeTree = (PendingWrites) this.second;
        NodePath writeIdTree = (NodePath) this.first;
        NodePath writeIdPath = writeIdTree.child(path);
        TreeNode shadowingWriteNode = ((WriteSet) writeTree.writes).completeNodeAt(writeIdPath);

        if (shadowingWriteNode != null) 
        {
            return shadowingWriteNode;
        } 
        else if (viewProcess.includesChild(path)) 
        {
            WriteSet subtree = ((WriteSet) writeTree.writes).childWrites(writeIdPath);
            return subtree.applyTo(((IndexedTreeNode) viewProcess.indexedNode).node.immediateChild(path));
        } 
        else 
        {
            return null;
        }
    }

    /**
     * A null event name passes null to the processor. The resulting list goes to the ListConsumer
     * behind second's target.
     */
    @Override
    public void onEvent(String eventName, String data) 
    {
        EventParams nameAndParams = eventName != null ? EventParams.of(eventName, data) : null;
        
        List result = ((EventProcessor) first).process(nameAndParams);
        
        ((ListConsumer) ((EventSink) second).target).accept(result);
    }

    /**
     * Kind 1 stores the disposable into the reference held in first through DisposableRefs.set.
     * All other kinds forward it to the observer in first.
     */
    @Override
    public void onSubscribe(Disposable2 disposable) 
    {
        switch (kind) 
        {
            case 1:
                DisposableRefs.set((DisposableRef) this.first, disposable);
                break;
            default:
                ((SingleResultObserver) this.first).onSubscribe(disposable);
        }
    }

    /**
     * A complete write at the base path wins outright: its children are copied, a leaf write gives
     * an empty node, and oldServerCache is ignored. Otherwise each server child gets its own
     * pending child writes applied. Values written directly under the base are then laid on top.
     */
    public TreeNode computeUpdates(TreeNode oldServerCache) 
    {

        PendingWrites writeTree = (PendingWrites) this.second;
        NodePath writeIdTree = (NodePath) this.first;

        TreeNode result = EmptyTreeNode.INSTANCE;

        TreeNode existingCache = ((WriteSet) writeTree.writes).completeNodeAt(writeIdTree);

        if (existingCache != null) 
        {
            if (!existingCache.isLeaf()) 
            { // If shadowing write at this path, ignore updates
                for (KeyedNode namedNode : (Iterable<KeyedNode>) existingCache) 
                {
                    result = result.withChild(namedNode.key, namedNode.node);
                }
            }
            return result;
        }

        WriteSet childTree = ((WriteSet) writeTree.writes).childWrites(writeIdTree);

        for (KeyedNode namedNode : (Iterable<KeyedNode>) oldServerCache) 
        {
            WriteSet childMerge = childTree.childWrites(new NodePath(namedNode.key));
            TreeNode childUpdate = childMerge.applyTo(namedNode.node);
            result = result.withChild(namedNode.key, childUpdate);
        }

        ArrayList<KeyedNode> deletedKids = new ArrayList<>();

        // A value at the root of the child tree supplies all of its children. Without one, only
        // direct children whose subtree holds a value are taken.
        WriteTreeNode probablyEmptyWriteTree = childTree.tree;

        // the write tree holds a value at its root
        if (probablyEmptyWriteTree.value != null) 
        {
            TreeNode peek = (TreeNode) probablyEmptyWriteTree.value;
            for (KeyedNode namedNode : (Iterable<KeyedNode>) peek) 
            {
                deletedKids.add(new KeyedNode(namedNode.key, namedNode.node));
            }
        } 
        else 
        {
            for (Map.Entry e : (Iterable<Map.Entry>) probablyEmptyWriteTree.children) 
            {
            
                WriteTreeNode subTree = (WriteTreeNode) e.getValue();
                if (subTree.value != null) 
                {
                    deletedKids.add(new KeyedNode((NodeKey) e.getKey(), (TreeNode) subTree.value));
                }
                
            }
        }

        // Applied last, so direct writes replace merged server children that have the same key.
        for (KeyedNode namedNode : deletedKids) 
        {
            result = result.withChild(namedNode.key, namedNode.node);
        }

        return result;
    }

    /**
     * Asserts that at least one snapshot is non-null. Returns null when a complete write covers
     * first plus rel. With no child writes it returns the server child unchanged; otherwise it
     * returns the server child with those writes applied.
     */
    public TreeNode checkWrite(
            NodePath rel, TreeNode writeSnap, TreeNode serverCache) 
    {
    
            PendingWrites writeTree = (PendingWrites) this.second;
            NodePath writeIdTree = (NodePath) this.first;
        
            Assertions.check("Either existingEventSnap or existingServerSnap must exist", writeSnap != null || serverCache != null);
        
            NodePath path = writeIdTree.concat(rel);
        
            if (((WriteSet) writeTree.writes).completeNodeAt(path) != null) 
            {
                return null;
            } 
            else 
            {
                WriteSet childTree = ((WriteSet) writeTree.writes).childWrites(path);
                
                if (childTree.tree.isEmpty()) 
                {
                    return serverCache.childAt(rel);
                } 
                else 
                {
                    return childTree.applyTo(serverCache.childAt(rel));
                }
            }
    }
    
    /**
     * Looks up a string resource by name in the package stored in second. getIdentifier returns 0
     * for an unknown name, which is returned here as null.
     */
    public String getStringByName(String name) 
    {
    
        String packageName = (String)this.second;
        Resources resources = (Resources)this.first;
        
        int id = resources.getIdentifier(name, "string", packageName);
        
        if (id == 0) 
        {
            return null;
        } 
        else 
        {
            return resources.getString(id);
        }
    }
    
    /**
     * Posts the exception to the client's executor, wrapped in a TaskWorker of kind 23 that holds
     * this handler.
     */
    public void post(SocketException socketException) 
    {
        EngineSocket client = (EngineSocket) this.second;
        client.executor.execute(new TaskWorker(23, this, socketException));
    }
    
    /**
     * Sends the data as a frame with opcode 1, encoded with the socket's charset. Holding the
     * socket's monitor keeps frames from concurrent senders apart.
     */
    public void sendRaw(String data) 
    {
    
        SocketConnection socket = (SocketConnection)this.first;
    
        synchronized (socket) 
        {
            socket.sendFrame((byte) 1, data.getBytes(SocketConnection.CHARSET));
            return;
        }
        
    }
    
    /**
     * Returns only a complete write at first plus rel, or null; partial child writes are not
     * merged in.
     */
    public TreeNode lookup(NodePath rel) 
    {
    
        PendingWrites writeTree = (PendingWrites) this.second;
        NodePath writeIdTree = (NodePath) this.first;
        
        NodePath path = writeIdTree.concat(rel);
        
        return ((WriteSet) writeTree.writes).completeNodeAt(path);
        
    }
    
    /**
     * Caches results per minimum version in the SparseIntArray from first. Returns 0 when the
     * payload does not require the platform services, or when a higher cached version already
     * resolved to 0; otherwise it asks the checker in second. For example, with cache {200: 0}, a
     * request for 150 returns 0 without a check, while a request for 250 calls checkAvailability.
     */
    public int getErrorCode(Context context, Payload2 errorCodeMessage) 
    {
    
        SparseIntArray sparseIntArray = (SparseIntArray) this.first;
        Preconditions2.checkNotNull(context);
        Preconditions2.checkNotNull(errorCodeMessage);
        
        int ret = 0;
        if (!errorCodeMessage.requiresGooglePlayServices()) 
        {
            return 0;
        }

        int minApkVersion = errorCodeMessage.getMinApkVersion();
        // A cached value for this exact version is returned directly, nonzero codes included.
        int foundIndex = sparseIntArray.get(minApkVersion, -1);
        if (foundIndex != -1) 
        {
            return foundIndex;
        }
        
        int index = 0;
        for (index = 0; index < sparseIntArray.size(); index++) 
        {
        
            int clientMinApkVersion = sparseIntArray.keyAt(index);
            
            // Skips keys at or below the requested version and keys whose cached result is
            // nonzero.
            if (clientMinApkVersion <= minApkVersion || sparseIntArray.get(clientMinApkVersion) != 0) 
            {
                continue;
            }

            // a higher required version already resolved to 0
            foundIndex = 0;
            break;
        }
        
        if (foundIndex == -1) {
            ret = ((AvailabilityChecker) this.second).checkAvailability(context, minApkVersion);
        } else {
            ret = foundIndex;
        }
        
        // Shortcut results of 0 are cached as well, so the next request for this version is
        // answered at the exact-match check.
        sparseIntArray.put(minApkVersion, ret);
        return ret;
        
    }
    
    /**
     * Attaches an EmitterTask built from the emitter, the object in first and the TaskSource in
     * second.
     */
    @Override
    public void subscribe(Emitter2 emitter) 
    {
        TaskSource source = (TaskSource) this.second;
        Object obj = this.first;
        emitter.attach(new EmitterTask(emitter, obj, source));
    }
    
    /**
     * Applies the insets to the pager and returns them unchanged if they come back consumed.
     * Otherwise it dispatches them to each child and keeps the smallest value of each side across
     * the pager and its children. For example, a pager top of 50 with children reporting 0 and 50
     * yields a top of 0.
     */
    @Override
    public InsetsWrapper onApplyWindowInsets(View v, InsetsWrapper originalInsets) 
    {
    
        ViewPager viewPager = (ViewPager) this.second;
        InsetsWrapper applied = InsetsHelper.applyInsets(v, originalInsets);
        if (applied.impl.isConsumed()) {
            return applied;
        }

        // The Rect is reused as scratch space and reset from the applied insets on every call, so
        // no values carry over between calls.
        Rect res = (Rect)this.first;
        res.left = applied.left();
        res.top = applied.top();
        res.right = applied.right();
        res.bottom = applied.bottom();
        for (int i = 0, count = viewPager.getChildCount(); i < count; i++) 
        {
            InsetsWrapper childInsets = InsetsHelper.dispatchInsets(viewPager.getChildAt(i), applied);
            // Now keep track of the smallest left, top, right and bottom values
            res.left = Math.min(childInsets.left(), res.left);
            res.top = Math.min(childInsets.top(), res.top);
            res.right = Math.min(childInsets.right(), res.right);
            res.bottom = Math.min(childInsets.bottom(), res.bottom);
        }
        return applied.withInsets(res.left, res.top, res.right, res.bottom);
    }
    
    /**
     * Kind 1 forwards the error to the observer in second; all other kinds forward it to the one
     * in first.
     */
    @Override
    public void onError(Throwable e) 
    {
        switch (kind) 
        {
            case 1:
                ((SingleResultObserver) this.second).onError(e);
                break;
            default:
                ((SingleResultObserver) this.first).onError(e);
        }
    }
    
    /**
     * Kind 1 forwards the value to the observer in second. Kind 3 first passes the value to the
     * parent's consumer: a throw goes through ExceptionUtils.throwIfFatal and then to onError, and
     * only a clean pass forwards onSuccess. All other kinds complete a TaskCompletionSource.
     */
    @Override
    public void onSuccess(Object value) 
    {
    
        switch (kind) 
        {
            case 1:
                ((SingleResultObserver) this.second).onSuccess(value);
                break;
            case 3:
                {
                    SingleResultObserver observer = (SingleResultObserver) this.first;
                    ObservingSource parent = (ObservingSource) this.second;
                    try {
                        ((Consumer2) parent.consumer).accept(value);
                    } catch (Throwable e) {
                        ExceptionUtils.throwIfFatal(e);
                        observer.onError(e);
                        return;
                    }
                    observer.onSuccess(value);
                    break;
                }
            default:
            // This branch does not check kind. It fits instances holding a TaskCompletionSource in
            // first and a Context in second, as kind 10 does.
            FetchResult result = (FetchResult) value;
            TaskCompletionSource tcs = (TaskCompletionSource) this.first;
            tcs.setResult(result);
            TextFieldBase.update((Context) this.second);
            return;
        }
    }

    /**
     * Finds the namespace named by first in the FlagStore held in second. Returns the value for
     * str, or null when the namespace or the key is absent.
     */
    @Override
    public String zza(String str) 
    {
        Map map = (Map)((FlagStore)this.second).namespaces.get((String)this.first);
        if (map != null && map.containsKey(str)) {
            return (String)map.get(str);
        }
        return null;
    }

	/**
	 * Stores arg1 in second and arg2 in first, the reverse of the four-argument constructor.
	 */
	public MultiTypeHandler(int kind, Object arg1, Object arg2) 
	{
		this.kind = kind;
		this.second = arg1;
		this.first = arg2;
	}

	/**
	 * Stores arg1 in first and arg2 in second. flag only selects this overload.
	 */
	public MultiTypeHandler(int kind, Object arg1, Object arg2, boolean flag) 
	{
		this.kind = kind; 
		this.first = arg1;
		this.second = arg2;
	}

	/**
	 * Kind 10, for the default branch of onSuccess: first holds tcs and second the Context.
	 * textFieldData is only null-checked, not stored.
	 */
	public MultiTypeHandler(TextFieldBase textFieldData, TaskCompletionSource tcs, Context context) 
	{
		kind = 10;
		
		this.first = tcs;
		this.second = context;
		
		Objects.requireNonNull(textFieldData);
	}

	/**
	 * Kind 4, for getStringByName: first holds the Resources and second the package name that owns
	 * a known resource, so name lookups search that package.
	 */
	public MultiTypeHandler(Context context) 
	{
		kind = 4;
		
		Preconditions2.checkNotNull(context);
		this.first = context.getResources();
		this.second = ((Resources)this.first).getResourcePackageName(StringResources.common_google_play_services_unknown_issue);
		
	}

	/**
	 * Kind 12: wraps the binder as a Messenger in first or as a CompatMessenger in second, chosen
	 * by its interface descriptor; the other slot is null. Any other descriptor is logged and a
	 * RemoteException is thrown.
	 */
	public MultiTypeHandler(IBinder binder) throws RemoteException 
	{
		this.kind = 12;
		
		String interfaceDescriptor = binder.getInterfaceDescriptor();
		if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) 
		{
			this.first = new Messenger(binder);
			this.second = null;
			
		} else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
			this.second = new CompatMessenger(binder);
			this.first = null;
		
		} else {
			Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
			throw new RemoteException();
		}
	}

	/**
	 * Kind 9, for getErrorCode: first holds a fresh, empty result cache and second the non-null
	 * checker.
	 */
	public MultiTypeHandler(AvailabilityChecker googleApiPlatform) 
	{
		kind = 9;

		this.first = new SparseIntArray();
		Preconditions2.checkNotNull(googleApiPlatform);
		this.second = googleApiPlatform;
	}

	/**
	 * Kind 5: first holds an int array of length 4 and second an empty StringBuilder.
	 */
	public MultiTypeHandler() 
	{
		kind = 5;
		
		this.first = new int[4];
		this.second = new StringBuilder();
	}

	/**
	 * Kind 7, for sendRaw and post: first holds the socket and second the client. The handler
	 * registers itself as the socket's listener during construction.
	 */
	public MultiTypeHandler(EngineSocket client, SocketConnection socket) 
	{
		kind = 7;
		
		this.second = client;
		this.first = socket;
		socket.listener = this;
		
	}

	/**
	 * Kind 6, for onApplyWindowInsets: second holds the ViewPager and first a scratch Rect.
	 */
	public MultiTypeHandler(ViewPager viewPager) 
	{
		kind = 6;
		
		this.second = viewPager;
		this.first = new Rect();
	}
}
