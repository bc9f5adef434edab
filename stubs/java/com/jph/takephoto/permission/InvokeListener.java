// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto), written from the app's calls.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
