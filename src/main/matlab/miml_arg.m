function value = miml_arg(value)
% An argument given as text (a word of the command line) is read as the
% MATLAB expression it spells.
if ischar(value)
    [parsed, ok] = str2num(value);
    if ~ok
        error('telletia:badArgument', 'Not a valid MATLAB expression: %s', value);
    end
    value = parsed;
end
